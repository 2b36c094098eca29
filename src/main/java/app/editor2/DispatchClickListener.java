/*
 * Routes a click to one of five actions. It can confirm the text typed in a TextInputFragment, or
 * open PremiumActivity from the media picker. It can also toggle play and pause on
 * PlayVideoActivity's ExoPlayer, or trigger a back press from TrimVideoFragment. In
 * ImageVideoMakerActivity it pauses playback, may remove the ad view, and shows an interstitial ad
 * that carries an OpenSortFragmentAction.
 */
package app.editor2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.binding.InputTextBinding;
import app.imageslideshow.OpenSortFragmentAction;
import app.videotrim.TrimVideoFragment;
import com.google.android.exoplayer2.ExoPlayer;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener shared by several screens: caseId picks the action and owner must be the type that
 * case casts to, or the click throws ClassCastException. Any id above 4 does nothing.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int caseId;
    public final Object owner;

    public DispatchClickListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                TextInputFragment this_with = (TextInputFragment) owner;
                int defaultIndex = TextInputFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                // When the edit text returns null text, the error toast at the end of this case is
                // shown instead.
                if (((InputTextBinding) this_with.getBinding()).editText.getText() != null) {
                    CharSequence text = ((InputTextBinding) this_with.getBinding()).editText.getText();
                    String input = text.toString();
                    // This trims by hand: any character whose code is 32 (space) or lower counts
                    // as blank at either end. For "  hi ", start moves from 0 to 2 and end moves
                    // from 4 to 3, which gives "hi". For an all-blank input, start runs past end
                    // and the result is empty.
                    int end = input.length() - 1;
                    boolean startFound = false;
                    int start = 0;
                    // strips characters up to ' ' from both ends
                    while (start <= end) {
                        boolean isWhitespace = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (isWhitespace) {
                            end--;
                        } else {
                            break;
                        }
                    }
                    String trimmed = input.subSequence(start, end + 1).toString();
                    // Blank input shows the "type something" toast in hostActivity, and
                    // checkNotNull throws if that activity is null.
                    if (Intrinsics.areEqual(trimmed, "")) {
                        Activity activity = this_with.hostActivity;
                        Intrinsics.checkNotNull(activity);
                        Toast.makeText(activity, activity.getString(R.string.type_something), Toast.LENGTH_SHORT).show();
                    } else {
                        TextInputFragment.Callback callback = this_with.listener;
                        if (callback != null) {
                            // The back stack is popped before onTextChanged receives the trimmed
                            // text and the text item.
                            this_with.requireActivity().getSupportFragmentManager().popBackStack();
                            callback.onTextChanged(trimmed, this_with.textItem);
                        }
                    }
                    // This runs after both branches above, so a non-null listener also gets
                    // onCancelled right after onTextChanged.
                    TextInputFragment.Callback callback = this_with.listener;
                    if (callback != null) {
                        callback.onCancelled();
                        return;
                    }
                    return;
                }
                Toast.makeText(this_with.hostActivity, this_with.getString(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                SelectMediaActivity select_Photo_Activity = (SelectMediaActivity) owner;
                int selectMediaIndex = SelectMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(select_Photo_Activity, "this$0");
                select_Photo_Activity.startActivity(new Intent(select_Photo_Activity, PremiumActivity.class));
                return;
            case 2:
                PlayVideoActivity this_with2 = (PlayVideoActivity) owner;
                int playVideoFlag = PlayVideoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this_with2, "this$0");
                ExoPlayer exoPlayer = this_with2.player;
                if (exoPlayer != null) {
                    // Flips playWhenReady, so a playing video pauses and a paused one plays. A
                    // null player makes the click do nothing.
                    exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                    return;
                }
                return;
            case 3:
                TrimVideoFragment this_with3 = (TrimVideoFragment) owner;
                int trimVideoFlag = TrimVideoFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_with3, "this$0");
                // Closing goes through the activity's back-press dispatcher, so any registered
                // back callbacks run first.
                this_with3.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                ImageVideoMakerActivity this_with4 = (ImageVideoMakerActivity) owner;
                int videoMakerPosition = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(this_with4, "this$0");
                // Playback is paused before anything else. The ad view is removed only when
                // shouldShowProBanner returns true. The interstitial call then receives the ad
                // size, true, and an action that opens the sort fragment.
                this_with4.pausePlayback2();
                if (this_with4.shouldShowProBanner()) {
                    this_with4.removeAdView();
                }
                this_with4.showInterstitialAd(this_with4.getAdSize(), true, new OpenSortFragmentAction(this_with4));
                return;
        }
    }
}
