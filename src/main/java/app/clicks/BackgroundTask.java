/*
 * A Runnable that stores a kind code and two untyped objects, then casts those objects in run()
 * according to the kind. Kind 0 sets the free-trial string on a FreeTrialBinding's text view,
 * using the BaseVideoMaker as the context for the string lookup. Kind 1 copies a list of paths
 * into a JoinVideoActivity2, adds a ViewState for each path and sums their media durations. It
 * then posts the total to the UI thread through a TimelineSetupRunnable. Any other kind does
 * nothing.
 */
package app.clicks;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import app.binding.FreeTrialBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import joinvideo.TimelineSetupRunnable;
import model.ViewState;
import ads.AdRegistry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several merged tasks, chosen by kind.
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The arguments come in the order target, payload, kind, which differs from the order of the
     * fields.
     */
    public BackgroundTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // Kind 0 sets the trial text, 1 rebuilds the join list and total duration. (Its other kind
        // completed a library future, a library internal that nothing builds.)
        switch (this.kind) {
            case 0:
                FreeTrialBinding freeTrialBinding = (FreeTrialBinding) this.target;
                Activity activity = (BaseVideoMaker) this.payload;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(freeTrialBinding, "$view");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdRegistry adConstants = AdRegistry.instance;
                freeTrialBinding.textFreeTrial.setText(activity.getString(R.string.free_trial));
                return;
            case 1:
                JoinVideoActivity2 joinVideoActivity2 = (JoinVideoActivity2) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                int classInitMarker = JoinVideoActivity2.INIT_MARKER;
                Intrinsics.checkNotNullParameter(joinVideoActivity2, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$imageList");
                // mVideoPathList is replaced, while videoItems is only appended to.
                joinVideoActivity2.mVideoPathList.clear();
                joinVideoActivity2.mVideoPathList.addAll(arrayList);
                // The total is kept in an IntRef holder, and the holder itself is handed to
                // TimelineSetupRunnable.
                kotlin.jvm.internal.Ref.IntRef totalDuration = new kotlin.jvm.internal.Ref.IntRef();
                Iterator<String> it = joinVideoActivity2.mVideoPathList.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    ArrayList<ViewState> itemList = joinVideoActivity2.videoItems;
                    Intrinsics.checkNotNullExpressionValue(next, "item");
                    itemList.add(new ViewState(next, false, 0, 6));
                    int previousTotal = totalDuration.element;
                    long duration = 0L;
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(next);
                        // The duration is in milliseconds, as a string.
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mediaMetadataRetriever.release();
                        // A missing duration becomes "-1", so that path lowers the sum by one. For
                        // example, paths of 3000 ms and one with no duration give 2999.
                        if (extractMetadata == null) {
                            extractMetadata = "-1";
                        }
                        // If the string is not a plain integer, or if setDataSource fails, the
                        // exception is swallowed and this path adds 0.
                        duration = Integer.parseInt(extractMetadata);
                    } catch (Exception ignored) {
                    }
                    // The long is narrowed to int and the sum is accumulated as an int of
                    // milliseconds.
                    totalDuration.element = previousTotal + (int) duration;
                }
                joinVideoActivity2.runOnUiThread(new TimelineSetupRunnable(joinVideoActivity2, totalDuration));
                return;
        }
    }

}
