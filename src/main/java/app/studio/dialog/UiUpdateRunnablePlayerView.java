package app.studio.dialog;

/**
 * The kind taken out of app.studio.dialog.UiUpdateRunnable: its default kind, which calls n() on an
 * ExoPlayer UI view (com.google.android.exoplayer2.ui.b_2). That is an ExoPlayer UI internal under
 * an obfuscated name that exoplayer-ui 2.19.1 does not expose, so it stays out of the build (see
 * README.md).
 */
public final class UiUpdateRunnablePlayerView implements Runnable {
    public final Object target;
    public final int kind;

    public UiUpdateRunnablePlayerView(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        // target must have the type that kind expects, or the cast throws ClassCastException.
        switch (kind) {
            default: {
                com.google.android.exoplayer2.ui.b_2 styledPlayerView = (com.google.android.exoplayer2.ui.b_2) this.target;
                styledPlayerView.n();
                break;
            }
        }
    }
}
