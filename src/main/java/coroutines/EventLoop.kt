package coroutines

import coroutines.internal.ArrayQueue

/**
 * Runs dispatched tasks queued in an unconfined ring buffer and keeps a packed use count. A count
 * that falls to zero or below calls shutdown() only if shutdownRequested is set.
 */
internal abstract class EventLoop : CoroutineDispatcher() {
    private var useCount: Long = 0
    private var shutdownRequested: Boolean = false
    private var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    open fun shutdown() {}

    fun processUnconfinedEvent(): Boolean {
        // Returns false when no queue was ever created or the queue is empty, and true only after
        // one task has run.
        val queue = unconfinedQueue ?: return false
        // Take the task at the head of the ring buffer, if there is one
        val head = queue.head
        var task: Any? = null
        if (head != queue.tail) {
            val elements = queue.elements
            task = elements[head]
            // Clears the slot so the buffer holds no reference to a task after it is taken.
            elements[head] = null
            // The mask wraps the index only because the capacity stays a power of two, which the
            // doubling in enqueueUnconfined keeps.
            queue.head = (head + 1) and (elements.size - 1)
        }
        val dispatchedTask = task as DispatchedTask<*>? ?: return false
        dispatchedTask.run()
        return true
    }

    fun decrementUseCount(unconfined: Boolean) {
        // Unconfined users are counted in the high 32 bits and other users in the low bits. For
        // example, two unconfined and one other user give 2 * 2^32 + 1.
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) {
            shutdownRequested = true
        }
    }

    /**
     * Reports whether the unconfined ring buffer holds no task, treating a missing queue as empty.
     */
    fun isUnconfinedQueueEmpty() = unconfinedQueue?.let { it.head == it.tail } ?: true

    fun enqueueUnconfined(task: DispatchedTask<*>) {
        val queue = unconfinedQueue
            ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // When tail catches up with head after this step, the buffer is full, not empty.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // The ring buffer is full: double its capacity, moving the elements so they start at index 0
        if (queue.tail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Example with size 8 and head 3: slots 3..7 move to 0..4, slots 0..2 move to 5..7,
            // and tail becomes 8.
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, size - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    /**
     * One unconfined use adds 2^32 and any other use adds 1, so both counts share one Long.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) {
        1L shl 32
    } else {
        1L
    }
}
