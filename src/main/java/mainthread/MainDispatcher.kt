package mainthread

import coroutines.Delay
import coroutines.MainCoroutineDispatcher

/**
 * Main-thread dispatcher that can also schedule delays through Delay.
 */
abstract class MainDispatcher : MainCoroutineDispatcher(), Delay
