/*
 * Handles the media-info text produced for a picked MediaData item: it checks the text for an
 * audio stream marker and, if the activity is still alive, shows an interstitial ad with an
 * OpenVideoFragmentLambda carrying the action kind, the file path and a no-audio flag.
 */
package com.beldarex.videomaker.ui.pick_media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media2.MediaData;

import kotlin.Unit;

import app.ui.pick.OpenVideoFragmentLambda;

public final class AudioPresenceCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final SelectMediaActivity activity;
    public final MediaData mediaItem;

    public AudioPresenceCallback(SelectMediaActivity selectMediaActivity, MediaData mediaData) {
        super(1);
        this.activity = selectMediaActivity;
        this.mediaItem = mediaData;
    }

    @Override
    public Unit invoke(String string) {
        Matcher matcher = Pattern.compile(": Audio: ").matcher(string);
        String str = "";
        if (matcher.find()) {
            // group(0) is the whole match, so str is either the literal marker or stays empty,
            // which makes noAudio true exactly when the marker is absent.
            str = matcher.group(0).toString();
        }
        // true when the media info reports no audio stream
        boolean noAudio = str == null || str.length() == 0;
        if (activity.isActivityAlive()) {
            SelectMediaActivity activity = AudioPresenceCallback.this.activity;
            activity.showInterstitialAd(activity.getAdSize(), true, new OpenVideoFragmentLambda(activity,
                    activity.getVideoActionKind(), mediaItem.filePath, noAudio));
        }
        return Unit.INSTANCE;
    }
}
