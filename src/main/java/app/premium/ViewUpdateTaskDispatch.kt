package app.premium

import app.dispatch.Dispatcher
import app.dispatch.Payload

/**
 * The branch taken out of app.premium.ViewUpdateTask: any targetType other than 0, 1 or 2, which
 * hands an event to the handler that keys a map entry (app.dispatch.Dispatcher and Payload, a
 * library's event handler and event under app names). They are in no file of the tree and no
 * served library, so it stays out of the build (see README.md).
 */
class ViewUpdateTaskDispatch : Runnable {
    @JvmField
    val targetA: Any?
    @JvmField
    val targetB: Any?
    @JvmField
    val targetType: Int

    constructor(targetA: Any?, targetB: Any?, type: Int) : super() {
        this.targetA = targetA
        this.targetB = targetB
        this.targetType = type
    }

    override fun run() {
        when (targetType) {
            else -> {
                // Any targetType other than 0, 1 or 2 lands here; the entry key must be a
                // Dispatcher.
                val entry = targetA as Map.Entry<*, *>
                val event = targetB as Payload
                (entry.key as Dispatcher).dispatch(event)
            }
        }
    }
}
