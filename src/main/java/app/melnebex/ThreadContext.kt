/*
 * Saves and restores thread-local state for each ThreadContextElement in a coroutine context.
 * updateThreadContext returns a marker for none, one element's old value, or a ThreadState filled
 * by pushElementFn; restoreThreadContext needs the same context and that returned value.
 */
package app.melnebex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Yields the element itself when the context holds a single ThreadContextElement, otherwise their count.
@JvmField
internal val countElementsFn = { countAll: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Example: the first element sees 0 and yields itself; the second sees a non-Int, counts
        // it as 1 and yields 2; a third yields 3.
        val inCount = countAll as? Int ?: 1
        if (inCount == 0) element else inCount + 1
    } else countAll
}
@JvmField
internal val noThreadElements = app.ThreadMarker("NO_THREAD_ELEMENTS", 2)

@JvmField
internal val findElementFn = { prev: ThreadContextElement<Any?>?, element: CoroutineContext.Element ->
    prev ?: (element as? ThreadContextElement<Any?>)
}

@JvmField
internal val pushElementFn = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        element as ThreadContextElement<Any?>
        val oldValue = element.updateThreadContext(state.context)

        // Each element is stored beside the value its update replaced, so restore can hand that
        // value back.
        state.values[state.index] = oldValue
        state.elements[state.index] = element
        state.index++
    }
    state
}

// Returns the previous thread state, to be handed back to restoreThreadContext.
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val oldState1 = oldState ?: context.fold(0, countElementsFn)!!
    if (oldState1 == 0) return noThreadElements

    if (oldState1 is Int) {
        val stateContext = ThreadState(context, oldState1)
        return context.fold(stateContext, pushElementFn)
    }
    return (oldState1 as ThreadContextElement<Any?>).updateThreadContext(context)
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Restores in reverse push order so elements unwind like a stack.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    // A single element's saved state is its bare old value, so the element is found again as the
    // context's first ThreadContextElement.
    val element = context.fold(null, findElementFn) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}
