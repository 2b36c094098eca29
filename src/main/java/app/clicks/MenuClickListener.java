/*
 * One View.OnClickListener that several screens share: the constructor stores a kind and a target,
 * and onClick casts the target according to the kind. Kinds 0 to 4 do the following in turn: open
 * music selection behind an interstitial, go back, report a text-style change, open the premium
 * screen for a result, and toggle music playback. Any other kind treats the target as a
 * Ref.ObjectRef holding an AlertDialog and dismisses that dialog. A target of the wrong class for
 * its kind fails its cast with a ClassCastException.
 */
package app.clicks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.fragments.StickerCallback;
import app.fragments.TabTextColorEditFragment;
import app.media2.AudioClip;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;
import player.Player;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Handles the clicks of several screens, chosen by kind.
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            case 0:
                BaseVideoMaker baseVideoMaker = (BaseVideoMaker) this.target;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                Intent intent = new Intent(baseVideoMaker, SelectMusicActivity.class);
                AudioClip audioClip = baseVideoMaker.selectedMusic;
                // The current music is bundled under "CurrentMusic" only when one is selected;
                // otherwise the picker starts with no extra.
                if (audioClip != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CurrentMusic", audioClip);
                    intent.putExtra("bundle", bundle);
                }
                // The launch of the activity is wrapped in an IntentLauncher and handed to
                // showInterstitialAd instead of being started directly.
                baseVideoMaker.showInterstitialAd(baseVideoMaker.getAdSize(), true, new IntentLauncher(baseVideoMaker, intent));
                return;
            case 1:
                ComponentActivity prodActivity = (ProdActivity) this.target;
                int defaultRequestCode = ProdActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                prodActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                TabTextColorEditFragment textStyleEditFragment = (TabTextColorEditFragment) this.target;
                int defaultIndex = TabTextColorEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(textStyleEditFragment, "this$0");
                StickerCallback stickerCallback = textStyleEditFragment.getStyleListener();
                // When no style listener is set, the click has no effect.
                if (stickerCallback != null) {
                    stickerCallback.onStickerChanged(0, textStyleEditFragment.getStyle(), textStyleEditFragment.getStyleType());
                    return;
                }
                return;
            case 3:
                Fragment photoEditorFragment = (PhotoEditorFragment) this.target;
                PhotoEditorFragment.Companion companion = PhotoEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(photoEditorFragment, "this$0");
                // The result comes back to the fragment's onActivityResult with request code 24.
                photoEditorFragment.startActivityForResult(new Intent(photoEditorFragment.requireContext(), PremiumActivity.class), 24);
                return;
            case 4:
                SelectMusicActivity selectMusicActivity = (SelectMusicActivity) this.target;
                int initialValue = SelectMusicActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(selectMusicActivity, "this$0");
                Player player = selectMusicActivity.musicPlayer;
                // Clicks before the player exists or is prepared are ignored.
                if (player != null && player.prepared) {
                    if (player.mediaPlayer.isPlaying()) {
                        player.pause();
                    } else if (player.prepared) {
                        player.mediaPlayer.start();
                    }
                    // Listeners are told the new state after either a pause or a start.
                    player.notifyPlayingState();
                    return;
                }
                return;
            default:
                // This branch catches every kind outside 0 to 4; for example, kind 5 lands here.
                Ref.ObjectRef alertDialogRef = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(alertDialogRef, "$alertDialog");
                AppCompatDialog dialog = (AlertDialog) alertDialogRef.element;
                // The ref may still hold null if the dialog has not been assigned yet, and then
                // the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

}
