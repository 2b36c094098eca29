/*
 * Callback that reports a loading state change as one of three enum values.
 */
package ads;

public interface LoadingStateListener {

    public enum LoadingState {

        LOADING,
        SHOW,
        FAILED
    }

    void onStateChanged(LoadingState loadingState);
}
