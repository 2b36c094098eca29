/*
 * One click listener for several screens: the constructor takes a BaseActivity2 and an action
 * code, and onClick casts that activity to the screen the code belongs to. Action 0 opens text
 * input with empty text, and action 1 goes back. Action 2 checks the picks in SelectMediaActivity
 * and sends their paths to slideshow preparation, to the join-video screen or back as a result.
 * Any other code opens the filter tool panel in ImageVideoMakerActivity and preselects the current
 * lookup filter. Picks are always read as the path of each FilePath, in the picked-image adapter's
 * order.
 */
package app.clicks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRecyclerBinding;
import app.binding.ImageVideoMakerBinding;
import app.imageslideshow.ExitToolsClickListener;
import app.imageslideshow.SelectedFilterCallback;
import app.studio.list.LookupFilterAdapter;
import app.ui.pick.ClearDirAndNotifyCoroutine;
import app.ui.pick.FinishWithPicksLambda;
import app.ui.pick.OpenJoinVideoLambda;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import model.ClipSummary;
import model.FilePath;
import slideshow.SlideshowPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Handles the clicks of several screens, chosen by action.
public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target is only ever a BaseActivity2. Each action casts it to one subclass, so a
     * mismatched pair of activity and action throws a ClassCastException on click.
     */
    public ToolbarClickListener(BaseActivity2 baseActivity2, int i) {
        this.action = i;
        this.target = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Only the filter search in the default branch uses this as its loop counter.
        int index = 0;
        switch (i) {
            case 0:
                BaseVideoMaker baseVideoMaker = (BaseVideoMaker) this.target;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                baseVideoMaker.showTextInputFragment("", null);
                return;
            case 1:
                ComponentActivity languageActivity = (LanguageActivity) this.target;
                int defaultCode = LanguageActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                languageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                int classInitMarker = SelectMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
                long currentTimeMillis = System.currentTimeMillis() - 0;
                // The preparing flag blocks repeat clicks while a slideshow is being prepared; it
                // is set further down before the dialog appears.
                if (currentTimeMillis >= 500L && !selectMediaActivity.preparing) {
                    // At least two picks are needed unless isAddImage is set; one pick with
                    // the flag clear falls to the toasts below.
                    if (selectMediaActivity.getPickedImageAdapter().getItemCount() >= 2 || selectMediaActivity.isAddImage) {
                        // The picks become plain paths, in the same order as the adapter's items.
                        ArrayList<String> arrayList = new ArrayList<>();
                        Iterator<FilePath> it = selectMediaActivity.getPickedImageAdapter().items.iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().path);
                        }
                        if (selectMediaActivity.mediaType == 2) {
                            // When startPosition is 1003, the paths go to FinishWithPicksLambda
                            // after an interstitial, and no preparing dialog is shown.
                            if (selectMediaActivity.startPosition == 1003) {
                                selectMediaActivity.showInterstitialAd(selectMediaActivity.getAdSize(), true, new FinishWithPicksLambda(selectMediaActivity, arrayList));
                                return;
                            }
                            // The flag is set before the dialog and the coroutine start, so a
                            // second click during preparation returns at the check above.
                            selectMediaActivity.preparing = true;
                            View inflate = LayoutInflater.from(selectMediaActivity).inflate(R.layout.layout_preparing, null, false);
                            AlertDialog create = new AlertDialog.Builder(selectMediaActivity).setView(inflate).create();
                            selectMediaActivity.preparingDialog = create;
                            if (create != null) {
                                create.show();
                            }
                            // The coroutine runs in the activity's lifecycle scope, so it is
                            // cancelled if the activity is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(selectMediaActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearDirAndNotifyCoroutine(selectMediaActivity, arrayList, null));
                            return;
                        } else if (selectMediaActivity.getVideoActionKind() == 3) {
                            selectMediaActivity.showInterstitialAd(selectMediaActivity.getAdSize(), true, new OpenJoinVideoLambda(selectMediaActivity, arrayList));
                            return;
                        } else if (selectMediaActivity.startPosition == 1005) {
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("Video picked list", arrayList);
                            selectMediaActivity.setResult(-1, intent);
                            selectMediaActivity.finish();
                            return;
                        } else {
                            // Any other combination of mediaType, action kind and startPosition
                            // ends here without doing anything.
                            return;
                        }
                    } else if (selectMediaActivity.mediaType == 2) {
                        Toast.makeText(selectMediaActivity, selectMediaActivity.getString(R.string.select_at_least_2_image), Toast.LENGTH_LONG).show();
                        return;
                    } else if (selectMediaActivity.getVideoActionKind() != 1) {
                        Toast.makeText(selectMediaActivity, selectMediaActivity.getString(R.string.select_at_least_2_videos), Toast.LENGTH_LONG).show();
                        return;
                    } else if (selectMediaActivity.getPickedImageAdapter().getItemCount() > 0) {
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        Iterator<FilePath> it2 = selectMediaActivity.getPickedImageAdapter().items.iterator();
                        while (it2.hasNext()) {
                            arrayList2.add(it2.next().path);
                        }
                        if (selectMediaActivity.startPosition == 1005) {
                            Intent intent2 = new Intent();
                            intent2.putStringArrayListExtra("Video picked list", arrayList2);
                            selectMediaActivity.setResult(-1, intent2);
                            selectMediaActivity.finish();
                            return;
                        }
                        return;
                    } else {
                        // This is reached with action kind 1 and no picks at all.
                        Toast.makeText(selectMediaActivity, selectMediaActivity.getString(R.string.select_at_least_1_video), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            default:
                ImageVideoMakerActivity imageVideoMakerActivity = (ImageVideoMakerActivity) this.target;
                int defaultPosition = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(imageVideoMakerActivity, "this$0");
                // The click is ignored when the filter mode (9) is already open or the activity is
                // not active.
                if (imageVideoMakerActivity.toolMode != 9 && imageVideoMakerActivity.isActive) {
                    ((ImageVideoMakerBinding) imageVideoMakerActivity.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                    imageVideoMakerActivity.setToolAlpha(false);
                    imageVideoMakerActivity.setToolMode(9);
                    imageVideoMakerActivity.setToolAlpha(true);
                    // The layout is inflated without a parent; it is attached later through
                    // showToolsView.
                    View inflate2 = View.inflate(imageVideoMakerActivity, R.layout.layout_change_filter_tools, null);
                    // missingId follows whichever child lookup is under way, so the exception
                    // below names the first view that is absent.
                    int missingId = R.id.iv_exit_filter;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.iv_exit_filter);
                    if (appCompatImageView != null) {
                        missingId = R.id.lookupListView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.lookupListView);
                        if (recyclerView != null) {
                            missingId = R.id.view_exit;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.view_exit);
                            if (linearLayout != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate2;
                                // The three children and the root are bound by hand, and the
                                // binding is passed to the selection callback and the exit
                                // listener.
                                ImageRecyclerBinding imageRecyclerBinding = new ImageRecyclerBinding(constraintLayout, appCompatImageView, recyclerView, linearLayout);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "view.root");
                                imageVideoMakerActivity.showToolsView(constraintLayout);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(imageVideoMakerActivity.filterAdapter);
                                // 0 selects a horizontal orientation, and false keeps the order
                                // unreversed.
                                recyclerView.setLayoutManager(new LinearLayoutManager(imageVideoMakerActivity, 0, false));
                                LookupFilterAdapter lookupFilterAdapter = imageVideoMakerActivity.filterAdapter;
                                SlideshowPlayer slideshowPlayer = imageVideoMakerActivity.slideShowData;
                                int filterId;
                                // Falls back to the first filter when none is set.
                                if (slideshowPlayer == null || (filterId = slideshowPlayer.lookupType) == 0) {
                                    filterId = 1;
                                }
                                SelectedFilterCallback selectedFilterCallback = new SelectedFilterCallback(imageRecyclerBinding);
                                Objects.requireNonNull(lookupFilterAdapter);
                                // This is a linear search for the row whose index equals filterId.
                                // If no row matches, the selection is left as it was and the
                                // callback is not invoked.
                                int size = lookupFilterAdapter.items.size();
                                while (true) {
                                    if (index < size) {
                                        Object obj = lookupFilterAdapter.items.get(index);
                                        Intrinsics.checkNotNullExpressionValue(obj, "mItemList[index]");
                                        if (filterId == ((ClipSummary) obj).index) {
                                            int previousPosition = lookupFilterAdapter.selectedPosition;
                                            lookupFilterAdapter.selectedPosition = index;
                                            lookupFilterAdapter.notifyItemChanged(index);
                                            // Both the new row and the old row are redrawn. For
                                            // example, moving the selection from 0 to 3 notifies
                                            // rows 3 and 0.
                                            lookupFilterAdapter.notifyItemChanged(previousPosition);
                                            // The callback receives the new selected position.
                                            selectedFilterCallback.invoke(lookupFilterAdapter.selectedPosition);
                                            break;
                                        }
                                        index++;
                                    } else {
                                        break;
                                    }
                                }
                                imageRecyclerBinding.closeImage.setOnClickListener(new ExitToolsClickListener(imageVideoMakerActivity, imageRecyclerBinding));
                                imageVideoMakerActivity.setStickerEditable(true);
                                imageVideoMakerActivity.clearSelections();
                                return;
                            }
                        }
                    }
                    // This is reached only when one of the three child views is absent; the error
                    // message carries that view's resource name.
                    String resourceName = inflate2.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // This is reached when the guard above fails, so nothing changes.
                return;
        }
    }

}
