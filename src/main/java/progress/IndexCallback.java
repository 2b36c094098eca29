/*
 * Two callbacks: one with no arguments, one handing over a ResourceIndex.
 */
package progress;

public interface IndexCallback {
    public void onPagesLoaded(ResourceIndex index);

    public void onLoadStarted();
}
