/*
 * Runs a suspend block with a receiver under a given coroutine context as a two-step state
 * machine: the first call starts the block, and a second call unwraps its resumed result. Any
 * later call throws.
 */
package app.coroutine

import coroutine.internal.ContextContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextSuspendBlock(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : ContextContinuation(completion, context) {
    /**
     * Resume state: 0 means not started, 1 means waiting for the block's result, and 2 means done.
     */
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // The label advances before getOrThrow, so a failed result still moves the state
                // on and a repeat call cannot rerun the block.
                label = 1
                result.getOrThrow()
                // Passes this object as the block's continuation, so a later resume comes back
                // here with label 1.
                block.invoke(receiver, this)
            }
            // Second entry: the value handed in is the block's outcome, returned as is or rethrown
            // if it is a failure.
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
