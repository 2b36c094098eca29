package com.beldarex.videomaker.ui.pick_media;

import app.function.l_2;

import app.view.g_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media2.MediaData;

import sd.i_2;

import app.ui.pick.OpenVideoFragmentLambda;

public final class AudioPresenceCallback extends g_2 implements l_2 {
    public final SelectMediaActivity activity;
    public final MediaData mediaItem;

    public AudioPresenceCallback(SelectMediaActivity selectMediaActivity, MediaData mediaData) {
        super(1);
        this.activity = selectMediaActivity;
        this.mediaItem = mediaData;
    }

    @Override
    public Object invoke(Object obj) {
        String string = (String) obj;
        // The info string is searched for the literal ": Audio: "; if it is absent, str stays
        // empty and the item counts as having no audio.
        Matcher matcher = Pattern.compile(": Audio: ").matcher(string);
        String str = "";
        if (matcher.find()) {
            str = matcher.group(0).toString();
        }
        // true when the media info reports no audio stream
        boolean noAudio = str == null || str.length() == 0;
        // If the activity is already gone, nothing is shown, neither the ad nor the video
        // fragment.
        if (activity.isActivityAlive()) {
            SelectMediaActivity activity = AudioPresenceCallback.this.activity;
            activity.showInterstitialAd(activity.getSelectedCount(), true, new OpenVideoFragmentLambda(activity,
                    activity.selectedPosition, mediaItem.filePath, noAudio));
        }
        return i_2.a;
    }
}
