/*
 * One-shot 100 ms countdown that resumes playback of the activity when it finishes; because the
 * interval equals the length, onTick does nothing.
 */
package app.imageslideshow;

import android.os.CountDownTimer;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class RefreshTimer extends CountDownTimer {

    public final ImageVideoMakerActivity activity;

    public void onFinish() {
        this.activity.resumePlayback();
    }

    public void onTick(long millisUntilFinished) {
    }

    public RefreshTimer(ImageVideoMakerActivity activity) {
        super(100L, 100L);
        this.activity = activity;
    }
}
