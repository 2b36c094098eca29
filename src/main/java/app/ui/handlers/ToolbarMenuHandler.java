/*
 * Handles toolbar menu clicks for three screens and one activity result. onActivityResult restarts
 * a pending audio-mix export after the launched screen returns. Kind 1 saves the photo editor's
 * image through the GL view. Kind 2 either shakes the video maker's last root child or builds an
 * export-quality dialog. Any other kind adds images to, or applies a new order from, the sort
 * screen. Only the default branch reports the click as consumed.
 */
package app.ui.handlers;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.binding.EditorBinding;
import app.binding.ImageVideoMakerBinding;
import app.clicks.BaseListAdapter;
import app.clicks.ToolbarBackClickListener;
import app.imageslideshow.Export1080ClickListener;
import app.imageslideshow.Export720ClickListener;
import app.imageslideshow.PathsUpdater;
import app.imageslideshow.QualityChoiceCallback;
import app.listener.MediaSelectedListener;
import app.media.RemoteConfigManager;
import app.slideshow.sort.AddMoreImagesAction;
import app.slideshow.sort.LoadSelectedImagesAction;
import app.slideshow.sort.SortImageFragment;
import app.slideshow.sort.SortImageFragment.ImageVideoMakerLaunchAction;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import model.ExportModel;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One handler serves several owners. menuKind picks the owner type for onMenuItemClick, while
 * onActivityResult always casts owner to a fixed type. The owner passed in must match the callback that is
 * used, or the cast throws ClassCastException.
 */
public final class ToolbarMenuHandler implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {
    public final Object owner;
    /**
     * 1 selects the photo editor, 2 the image video maker, and any other value the sort screen.
     */
    public final int menuKind;

    public ToolbarMenuHandler(Object owner, int menuKind){
        this.menuKind = menuKind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult any) {
        AudioMixFragment fragment = (AudioMixFragment) this.owner;
        ActivityResult result = any;
        int i = AudioMixFragment.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignored once the fragment is detached. The result code and data are never read, so any
        // return from the launched screen starts the export when a model exists.
        if (fragment.isAdded()) {
            ExportModel exportModel = fragment.exportModel;
            if (exportModel != null) {
                fragment.startExport(exportModel);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem t) {
        switch (menuKind) {
            case 1: {
                PhotoEditorFragment fragment = (PhotoEditorFragment)this.owner;
                PhotoEditorFragment.Companion companion = PhotoEditorFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                int itemId = t.getItemId();
                if (itemId == R.id.item_save) {
                    // Ignores repeated taps within 500 ms.
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean allowed = true;
                    // For example, with timestamp 1000 a tap at 1400 gives 400, under 500, so it
                    // is dropped and timestamp stays at 1000. A tap at 1500 passes and moves
                    // timestamp to the current time.
                    if (currentTimeMillis - fragment.timestamp >= 500) {
                        fragment.timestamp = System.currentTimeMillis();
                    } else {
                        allowed = false;
                    }
                    if (allowed) {
                        Bitmap bitmap = fragment.bitmap;
                        if (bitmap != null && bitmap.getWidth() > 0) {
                            Bitmap bitmap2 = fragment.bitmap;
                            if (bitmap2 != null) {
                                bitmap2.getHeight();
                            }
                        }
                        // Set before the bitmap is requested and reset here only if the request
                        // throws; on success it stays true.
                        fragment.hasPendingState = true;
                        MediaSelectedListener listener = new MediaSelectedListener(fragment);
                        try {
                            EditorBinding editorBinding = (EditorBinding) fragment.getBinding();
                            ImageGLSurfaceView imageGLSurfaceView = editorBinding.imageGLSurfaceView;
                            Objects.requireNonNull(imageGLSurfaceView);
                            // The bitmap comes back through the MediaSelectedListener callback,
                            // not as a return value.
                            imageGLSurfaceView.getResultBitmap(listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            fragment.hasPendingState = false;
                        }
                    }
                }
                break;
            }
            case 2: {
                ImageVideoMakerActivity this_activity = (ImageVideoMakerActivity)this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_activity, "this$0");
                if (t.getItemId() == R.id.item_save) {
                    // Playback pauses before either the shake or the dialog, whichever follows.
                    this_activity.pausePlayback2();
                    QualityChoiceCallback callback2 = new QualityChoiceCallback(this_activity);
                    // When shouldShowProBanner is true, no dialog opens. Instead rootLayout's last
                    // child rocks through 0, 3, 0, -3 and 0 degrees over 200 ms, and with 3
                    // repeats it plays four times, 800 ms in all.
                    if (this_activity.shouldShowProBanner()) {
                        try {
                            ImageVideoMakerBinding imageVideoMakerBinding = (ImageVideoMakerBinding) this_activity.getBinding();
                            // With no children the index is -1. getChildAt then returns null and
                            // the animation is skipped.
                            View childAt = imageVideoMakerBinding.rootLayout.getChildAt(
                                    ((ImageVideoMakerBinding)this_activity.getBinding()).rootLayout.getChildCount() - 1
                            );

                            if (childAt != null) {
                                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(
                                        childAt, "rotation", 0.0f, 3.0f, 0.0f, -3.0f, 0.0f
                                );

                                rotationAnimator.setRepeatCount(3);
                                rotationAnimator.setDuration(200L);
                                rotationAnimator.start();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();}
                    } else if (!this_activity.hasVipOverlay) {
                        this_activity.hasVipOverlay = true;

                        // With attachToRoot true, LayoutInflater returns the root it was given. So
                        // inflatedView is rootLayout, the lookups below search the whole root, and
                        // the cast further down needs rootLayout to be a ConstraintLayout.
                        View inflatedView = LayoutInflater.from((Context)this_activity)
                                        .inflate(
                                                R.layout.layout_export_video_dialog,
                                                ((ImageVideoMakerBinding)this_activity.getBinding()).rootLayout,
                                                true);

                        // missingId holds the id currently being looked up, and each view found
                        // moves it to the next one. On any miss, it names the first absent id for
                        // the exception below.
                        int missingId = R.id.bgBlack;
                        View viewById = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.bgBlack);

                        if (viewById != null) {
                            missingId = R.id.btn720;

                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.btn720);

                            if (linearLayout != null) {
                                missingId = R.id.btnCancel;

                                TextView textView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.btnCancel);

                                if (textView != null) {
                                    missingId = R.id.btnFullHD;

                                    LinearLayout linearLayout2 = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.btnFullHD);

                                    if (linearLayout2 != null) {
                                        missingId = R.id.dialogContent;
                                        LinearLayout dialogContent = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.dialogContent);

                                        if (dialogContent != null) {
                                            missingId = R.id.imageVip;
                                            RelativeLayout relativeLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, R.id.imageVip);

                                            if (relativeLayout != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout)inflatedView;
                                                // The dialog body scales from half to full size
                                                // while the black backdrop fades in, both over 250
                                                // ms.
                                                ObjectAnimator.ofPropertyValuesHolder(
                                                                dialogContent, PropertyValuesHolder.ofFloat(
                                                                        View.SCALE_X, 0.5f, 1.0f
                                                                ), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)
                                                        ).setDuration(250L).start();

                                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                                        viewById,
                                                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
                                                );

                                                objectAnimator.setDuration(250L).start();

                                                SharedPreferences sharedPreferences = this_activity
                                                        .getSharedPreferences("video_maker_preference", 0);

                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                                                        "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)"
                                                );

                                                // A reward time that was never stored reads as 0, so
                                                // a non-pro user sees the VIP badge.
                                                long rewardTime = sharedPreferences.getLong("pref_time_reward_full_hd", 0L);
                                                VideoMakerApplication instance = VideoMakerApplication.getInstance();
                                                if (!instance.isProUser()) {
                                                    // 86400000 ms is 24 hours. A full-HD reward stored
                                                    // 25 hours ago shows the badge again, one stored 2
                                                    // hours ago hides it, and pro users never see it.
                                                    if (System.currentTimeMillis() - rewardTime > 86400000L) {
                                                        // INVISIBLE keeps the
                                                        // badge's layout space.
                                                        relativeLayout.setVisibility(View.VISIBLE);
                                                    } else {
                                                        relativeLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                } else {
                                                    relativeLayout.setVisibility(View.INVISIBLE);
                                                }
                                                // The full-HD and 720 buttons share one
                                                // QualityChoiceCallback and the activity, and differ
                                                // only in listener class.
                                                linearLayout2.setOnClickListener(
                                                        new Export1080ClickListener(
                                                                callback2, false, this_activity
                                                        )
                                                );

                                                linearLayout.setOnClickListener(
                                                        new Export720ClickListener(
                                                                callback2, false, this_activity
                                                        )
                                                );

                                                textView.setOnClickListener(new ToolbarBackClickListener(this_activity, 5));
                                                // break leaves the switch once setup is complete,
                                                // skipping the throw. Falling out of any failed
                                                // lookup reaches it.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // getResourceName gives the "package:type/entry" form of the missing id
                        // for the message.
                        String resourceName = inflatedView.getResources().getResourceName(missingId);

                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

                    }
                }
                break;
            }
            default: {
                SortImageFragment sort = (SortImageFragment)this.owner;
                int i = SortImageFragment.NO_REQUEST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sort, "this$0");
                int itemId2 = t.getItemId();
                // Adding images always shows an interstitial first. In a slide flow
                // AddMoreImagesAction follows. Otherwise LoadSelectedImagesAction follows, and
                // only when the host is SelectMediaActivity; any other host gets nothing.
                if (itemId2 == R.id.itemAdd) {
                    if (sort.fromSlide) {
                        sort.showInterstitialAd(sort.getAdType(), true, true, new AddMoreImagesAction(sort));
                    } else {
                        FragmentActivity requireActivity = sort.requireActivity();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        if (requireActivity instanceof SelectMediaActivity) {
                            sort.showInterstitialAd(sort.getAdType(), true, true, new LoadSelectedImagesAction(requireActivity, sort));
                        }
                    }
                } else if (itemId2 == R.id.itemSort) {
                    if (sort.fromSlide) {
                        FragmentActivity requireActivity2 = sort.requireActivity();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                        if (requireActivity2 instanceof ImageVideoMakerActivity) {
                            sort.imagePaths.size();
                            BaseListAdapter adapter = sort.mSortAdapter;
                            // Each access to the lateinit adapter repeats the uninitialised check,
                            // which throws UninitializedPropertyAccessException before throw null.
                            if (adapter == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                                throw null;
                            }
                            adapter.items.size();
                            BaseListAdapter adapter2 = sort.mSortAdapter;
                            if (adapter2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                                throw null;
                            }
                            for (Object path : adapter2.items) {
                                String str = (String) path;
                            }
                            ImageVideoMakerActivity activity = (ImageVideoMakerActivity) requireActivity2;
                            BaseListAdapter adapter3 = sort.mSortAdapter;
                            if (adapter3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                                throw null;
                            }
                            ArrayList arrayList = adapter3.items;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "list");
                            // The activity's list is replaced by the adapter's current order.
                            // PathsUpdater is given the adapter's list itself, not the activity's
                            // copy.
                            activity.imagePaths.clear();
                            activity.imagePaths.addAll(arrayList);
                            // The progress indicator shows before the update thread starts, so it
                            // is up while PathsUpdater runs off the main thread.
                            activity.showProgress();
                            new Thread(new PathsUpdater(activity, arrayList, true)).start();
                            // When the pro banner is due, DispatchRunnable2 of kind 1 is posted to
                            // the main looper 300 ms later.
                            if (activity.shouldShowProBanner()) {
                                app.callbacks.DispatchRunnable2 runnable = new app.callbacks.DispatchRunnable2(activity, 1);
                                new Handler(Looper.getMainLooper()).postDelayed(runnable, 300L);
                            }
                        }
                        Context requireContext = sort.requireContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        Application application = sort.requireActivity().getApplication();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                        RemoteConfigManager remoteConfigManager = null;
                        if (application instanceof VideoMakerApplication) {
                            remoteConfigManager = ((VideoMakerApplication) application).adConfig;
                        }
                        // The interval is the remote-config timeoutSeconds, or 4 when the
                        // application is not VideoMakerApplication or adConfig is null. The long
                        // is truncated to int, and an interval of 0 makes the modulo throw
                        // ArithmeticException.
                        long interval = remoteConfigManager != null ? remoteConfigManager.timeoutSeconds : 4L;
                        SharedPreferences sharedPreferences2 = requireContext.getSharedPreferences("video_maker_preference", 0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                        int count = sharedPreferences2.getInt("pref_count_activity", 0);
                        int remainder = count % (int) interval;
                        // With interval 4, counts 0, 1 and 2 give remainders below 3 and advance.
                        // Count 3 gives remainder 3, which is neither 0 nor below 3, so the count
                        // stays at 3 on later taps. With interval 1 the remainder is always 0 and
                        // the count rises on every tap.
                        if (remainder == 0 || remainder < interval - 1) {
                            count++;
                            SharedPreferences sharedPreferences3 = requireContext.getSharedPreferences("video_maker_preference", 0);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                            sharedPreferences3.edit().putInt("pref_count_activity", count).apply();
                        }
                        // Pops back whether or not the host was an ImageVideoMakerActivity.
                        sort.popBackStack2();
                    } else {
                        // Outside a slide flow, sorting shows an interstitial and then runs
                        // ImageVideoMakerLaunchAction.
                        sort.showInterstitialAd(sort.getAdType(), true, true, new ImageVideoMakerLaunchAction(sort));
                    }
                }
                // Every click is consumed here, even ids other than itemAdd and itemSort. Kinds 1
                // and 2 break and return false.
                return true;
            }
        }

        return false;
    }
}
