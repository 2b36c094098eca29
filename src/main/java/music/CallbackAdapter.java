/*
 * Handles toolbar menu clicks for the music-selection activity held in target. Only the
 * choose-music item acts: it launches a chooser for audio content, flags the application instance
 * to suppress ads, and pauses the activity's current playback.
 */
package music;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Menu of the music screen: "choose music" opens the system picker for any audio file.
 */
public final class CallbackAdapter implements Toolbar.OnMenuItemClickListener {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // target must be a SelectMusicActivity, or the first click throws ClassCastException.
        SelectMusicActivity activity = (SelectMusicActivity) this.target;
        int requestCode = SelectMusicActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (menuItem.getItemId() == R.id.item_choose_music) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // The picked file comes back to the activity's onActivityResult under request code
            // 214.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_music)), 214);
            VideoMakerApplication.getInstance().isAdSuppressed = true;
            activity.pausePlayback();
        }
        // Returning false reports every click as not consumed, including the handled one.
        return false;
    }
}
