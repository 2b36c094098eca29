/*
 * Implements a coroutine context as a left-leaning chain. Each node holds one element plus
 * everything added before it in left, which is either another node or a single element. Lookup,
 * removal, counting and equality walk this chain iteratively from the newest element toward the
 * oldest, so deep chains do not recurse.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain is expected to end in a single element, so the innermost left is
                // checked as one.
                return contains(next as Element)
            }
        }
    }

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The newest matching element wins, so a later element shadows an older one with the
            // same key.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Because left is folded first, operation sees elements oldest first; toString therefore
     * prints [A, B] when A was added before B.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If the key matches this node's element, this node is dropped by returning left.
        // Returning this, or just the element, when nothing or only one element remains avoids
        // allocating a new node.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    // Number of elements: one per chained node plus the innermost left element.
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs the same element count and every element of this found under its key in
        // other, so two chains built in different orders can still be equal.
        return this === other ||
                other is CombinedContext &&
                other.size() == size() &&
                other.containsAll(this@CombinedContext)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" +
            fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"
}
