/*
 * Handles three click actions, picked by the mode index. Mode 0 toggles preview playback in the
 * video maker: after completion it restarts from zero, otherwise it pauses or resumes. Mode 1
 * removes the video maker's overlay view. Any other mode, in the music picker, reads the trim
 * range and title from the music player, pauses it, shows a loading dialog, and starts a
 * background thread that trims the audio. The activity is stored as an Object and cast per branch.
 */
package app.imageslideshow;

import android.view.View;


import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import music.AudioTrimTask;
import player.Player;

public final class MusicDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MusicDialogClickListener(BaseActivity2 activity, int index){
        this.mode = index;
        this.target = activity;
    }
    @Override
    public void onClick(View view){
        switch (this.mode){
            case 0:
            {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                // Taps are ignored while seekPending or optionsPending is set. The restart check
                // comes first, so a finished preview restarts rather than resuming.
                if (!activity.seekPending && !activity.optionsPending) {
                    if (activity.restartPending) {
                        // Restart playback from the beginning
                        activity.currentPosition = 0;
                        // The completed flag is cleared before seekTo, so the next tap pauses
                        // instead of restarting again.
                        activity.restartPending = false;
                        activity.seekTo(0);
                    } else if (activity.isPlaying()) {
                        activity.pausePlayback2();
                    } else {
                        activity.resumePlayback();
                    }
                }
                return;
            }
            case 1:
            {
                BaseVideoMaker activity = (ImageVideoMakerActivity) target;
                activity.removeOverlayView();
                return;
            }
            default:
            {
                SelectMusicActivity activity = (SelectMusicActivity) target;
                Player player = activity.musicPlayer;
                // Without a music player the click does nothing, and no dialog or thread is
                // started.
                if (player != null) {
                    // createInfo is called once for each value, so the path, start, end and title
                    // come from four separate calls.
                    String path = player.createInfo().audioFilePath;
                    long startTime = player.createInfo().startTime;
                    long endTime = player.createInfo().endTime;
                    String title = player.createInfo().audioName;
                    activity.pausePlayback();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.setView(R.layout.dialog_music_loading);
                    (activity.progressDialog = builder.create()).show();
                    new Thread(new AudioTrimTask(path, activity, startTime, endTime, title)).start();
                }
            }
        }
    }
}
