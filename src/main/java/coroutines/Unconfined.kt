/*
 * A context element under its own key, found with context[Unconfined].
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class Unconfined : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<Unconfined>
}
