package ads

/** For an app-open ad shown when the app returns to the front: nothing waits for its end. */
class NoOpShowCompleteListener : LoadingStateListener {
    override fun onStateChanged(loadingState: LoadingStateListener.LoadingState) {}
}
