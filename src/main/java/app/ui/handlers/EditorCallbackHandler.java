/*
 * One callback object serving three owners, each method casting owner to its own type:
 * onActivityResult to SortImageFragment, onMenuItemClick to AudioMixFragment, onPurchasesUpdated
 * to PremiumActivity. Only the callback that matches the owner passed in can be used without a
 * ClassCastException. A picked-images result replaces the sort screen's paths and adapter items.
 * Saving an audio mix builds an ffmpeg-style command that puts the chosen music under the video,
 * stores it in an ExportModel, and then opens ProdActivity or shows a rewarded ad whose
 * ProdRedirectLambda decides the export. Purchase updates go to the BillingManager, and failed
 * ones reset buyInProgress and log an analytics event.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.billing.BillingManager;
import app.clicks.BaseListAdapter;
import app.media.AppUtils;
import app.media.FileUtils;
import app.slideshow.sort.SortImageFragment;

import model.ExportModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public  final class EditorCallbackHandler implements Toolbar.OnMenuItemClickListener,androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,com.android.billingclient.api.PurchasesUpdatedListener {
    public final Object owner;


    public EditorCallbackHandler(Object owner){
        this.owner = owner;
    }

    @Override
    public  void onActivityResult(androidx.activity.result.ActivityResult o) {
        SortImageFragment sort = (SortImageFragment)this.owner;
        androidx.activity.result.ActivityResult result = o;
        int i = SortImageFragment.NO_REQUEST;
        // Kotlin's parameter check throws if owner is null, before any field is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sort, "this$0");
        // Nothing changes when the fragment is detached or there is no result. A missing intent or
        // a missing "extra_image_picked_list" extra also leaves the paths as they were.
        if (sort.isAdded() && result != null) {
            Intent intent = result.getData();
            ArrayList<String> stringArrayList = null;
            if (intent != null) {
                stringArrayList = intent.getStringArrayListExtra("extra_image_picked_list");
            }
            if (stringArrayList != null) {
                stringArrayList.size();
                // Clearing first makes imagePaths match the picked list exactly, in the same order
                // and with any duplicates.
                sort.imagePaths.clear();
                sort.imagePaths.addAll(stringArrayList);
                BaseListAdapter adapter = sort.mSortAdapter;
                // A null adapter means the lateinit mSortAdapter was never set. The Kotlin helper
                // throws UninitializedPropertyAccessException, so throw null is never reached.
                if (adapter != null) {
                    adapter.replaceItems(stringArrayList);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                    throw null;
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AudioMixFragment fragment = (AudioMixFragment) this.owner;
        int i = AudioMixFragment.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item.getItemId() == R.id.item_save) {
            // Without chosen music, save only shows a toast and builds no export.
            if (fragment.musicPath == null) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.msg_choose_music), Toast.LENGTH_SHORT).show();
            } else {
                String fileName = FileUtils.createVideoFileName();
                String videoPath = fragment.videoPath;
                kotlin.jvm.internal.Intrinsics.checkNotNull(videoPath);
                // The output keeps the source's extension, dot included. For example, a generated
                // name "vid_1" with a source ending in ".mp4" gives "vid_1.mp4" inside the video
                // maker folder.
                String outputName = fileName + FileUtils.getFileExtension(videoPath);
                String outputDir = FileUtils.getVideoMakerDirPath() + File.separator;
                FileUtils.ensureDirExists(outputDir);
                String outputPath = outputDir + outputName;
                String cachePath;
                // When FileUtils.isAndroid11OrLater is true, ffmpeg is pointed at a temporary path
                // from the context. Otherwise it writes straight to outputPath and cachePath stays
                // empty. Both paths are kept in the ExportModel.
                if (FileUtils.isAndroid11OrLater()) {
                    Context context = fragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    cachePath = FileUtils.createTempVideoPath(context);
                } else {
                    cachePath = "";
                }
                String sourcePath = fragment.videoPath;
                kotlin.jvm.internal.Intrinsics.checkNotNull(sourcePath);
                // Only an ".avi" source gets mp3 audio; every other extension gets aac.
                String audioCodec = kotlin.jvm.internal.Intrinsics.areEqual(FileUtils.getFileExtension(sourcePath), ".avi") ? "mp3" : "aac";
                String inputPath = fragment.videoPath;
                kotlin.jvm.internal.Intrinsics.checkNotNull(inputPath);
                String musicPath = fragment.musicPath;
                kotlin.jvm.internal.Intrinsics.checkNotNull(musicPath);
                String dstPath;
                if (FileUtils.isAndroid11OrLater()) {
                    dstPath = cachePath;
                } else {
                    dstPath = outputPath;
                }
                // The float is written in its string form, so 0.5f becomes "volume=0.5" on the
                // music input's audio. With "-stream_loop -1" the music repeats, and "-shortest"
                // ends the file at the video's end.
                float volume = fragment.musicVolume;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dstPath, "dstPath");
                // Loops the music track under the video and copies the video stream unchanged.
                String[] command = {"-i", inputPath, "-stream_loop", "-1", "-i", musicPath, "-filter_complex",
                        "[1:a]volume=" + volume + "[audio]", "-map", "0:v", "-map", "[audio]", "-c:v", "copy", "-c:a", audioCodec,
                        "-shortest", dstPath};
                String exportPath = fragment.videoPath;
                kotlin.jvm.internal.Intrinsics.checkNotNull(exportPath);
                long duration = fragment.duration;
                // The model is stored on the fragment so the ad callback or the ProdActivity
                // result can start the export later without rebuilding the command.
                fragment.exportModel = new ExportModel(exportPath, outputPath, duration, command, 4, cachePath);
                if (fragment.shouldShowAdOnSave()) {
                    Context context = fragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // When the save gate is on, users who are not pro
                    // open ProdActivity and skip the ad.
                    if (!AppUtils.isPremium(context) && !fragment.isProUser()) {
                        Context context1 = fragment.requireContext();
                        Intent intent = new Intent(context1, ProdActivity.class);
                        fragment.launcher.launch(intent, null);
                        return false;
                    }
                }
                // Reached when the save gate is off, or the user is premium or pro. The rewarded
                // ad's outcome goes to ProdRedirectLambda, which either redirects or exports.
                fragment.showRewardedAd(fragment.getAdType(), true, new ProdRedirectLambda(fragment));
            }
        }
        // Every path returns false, so the click is never reported as consumed.
        return false;
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        PremiumActivity premium = (PremiumActivity) this.owner;
        int i = PremiumActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premium, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // In Play Billing, response code 0 is OK.
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                purchases.size();
            }
            // On success a null purchase list returns at once. Otherwise each non-null purchase is
            // processed with false, and purchases are skipped silently when no BillingManager is
            // set.
            if (purchases != null) {
                Iterator it = purchases.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    if (purchase != null) {
                        BillingManager billing = premium.billingManager;
                        if (billing != null) {
                            billing.processPurchase(purchase, false);
                        }
                    }
                }
            } else {
                return;
            }
        } else {
            // Any non-OK code, including a cancelled purchase, ends the buying state. The event
            // name logged depends on buyingOnBack.
            premium.buyInProgress = false;
            if (premium.buyingOnBack) {
                FirebaseAnalytics.getInstance(premium).logEvent("vm_event_premium_not_buy_on_back", null);
            } else {
                FirebaseAnalytics.getInstance(premium).logEvent("vm_event_premium_not_buy", null);
            }
        }
    }
}
