/*
 * Abstracts integer random generation behind two methods. DefaultRandomSource forwards both to one
 * shared platform generator held in IMPLEMENTATION, and DEFAULT is a ready-made instance of it.
 */
package util

import platform.PlatformImplementations
import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int

    abstract fun nextIntBounded(bound: Int): Int

    class DefaultRandomSource : RandomSource(), Serializable {

        override fun nextInt(): Int {
            return IMPLEMENTATION.nextInt()
        }

        override fun nextIntBounded(bound: Int): Int {
            return IMPLEMENTATION.nextIntBounded(bound)
        }
    }
    companion object {
        val IMPLEMENTATION = PlatformImplementations.current.defaultRandom()
        val DEFAULT: RandomSource = DefaultRandomSource()
    }
}
