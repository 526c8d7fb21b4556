package epic.mychart.android.library.custominterfaces;

/**
 * Gets the result of an asynchronous load on the main thread.
 */
public interface ResultListener {
    /**
     * The result is untyped, so the listener must know what its load returns.
     */
    void onResult(Object result);
}
