/*
 * Base for dispatchers: it wraps every continuation so resumption goes through dispatch, and it
 * registers under the ContinuationInterceptor key.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package coroutines

import coroutines.internal.DispatchedContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

abstract class CoroutineDispatcher internal constructor() : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    /**
     * Polymorphic key, so context[CoroutineDispatcher] finds a dispatcher stored under
     * ContinuationInterceptor.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor, { it as? CoroutineDispatcher })

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Expects only continuations made by interceptContinuation; any other kind makes the cast
     * throw.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Every dispatcher except UnconfinedDispatcher asks for dispatch.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    override
    /**
     * Class simple name plus hexAddress.
     */
    fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
}
