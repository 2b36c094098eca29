/*
 * Runs a suspend block with a receiver as a two-step state machine with no context of its own. The
 * first call runs the block with this object as its continuation, the second returns or rethrows
 * the result, and any further call throws.
 */
package app.coroutine

import coroutine.internal.BaseContinuation
import kotlin.coroutines.Continuation

class SuspendBlock(
    completion: Continuation<Any?>,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : BaseContinuation(completion) {
    /**
     * Step counter for invokeSuspend: 0 is before the block runs, 1 is after it, and 2 is
     * complete.
     */
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // Set before getOrThrow so that a failure passed in on the first call still marks
                // the block as started.
                label = 1
                result.getOrThrow()
                block.invoke(receiver, this)
            }
            // Reached on resume; it yields the block's result, so a failure surfaces as an
            // exception here.
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
