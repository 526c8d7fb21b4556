package framework.android.coroutine.dispatcher.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on; one place to swap them (tests, previews).
 */
interface DispatcherProvider {
    /**
     * An implementation overrides only the dispatchers it has to replace; the rest stay the
     * kotlinx.coroutines ones.
     */
    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun default(): CoroutineDispatcher = Dispatchers.Default

    /** The dispatchers of kotlinx.coroutines. */
    object Standard : DispatcherProvider
}
