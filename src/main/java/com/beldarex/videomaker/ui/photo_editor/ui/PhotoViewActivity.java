/*
 * Shows one photo full screen with a circular reveal that grows from a given point and shrinks
 * back to it on back. start packs the photo path and the reveal center into the intent. onCreate
 * inflates the layout, advances the shared launch counter, reads the center, runs the opening
 * reveal once the image view is laid out, registers the closing reveal with the back dispatcher,
 * and loads the photo with Glide. isClosing stops the closing animation from starting twice.
 */
package com.beldarex.videomaker.ui.photo_editor.ui;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import app.media.RemoteConfigManager;
import app.media.VisibilityAnimatorListener;

import app.binding.ImageOnlyBinding;

import app.listener.ActivityFinisher;

import app.imageslideshow.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate and read through getBinding, which throws while it is still null.
     */
    public ImageOnlyBinding binding;

    /**
     * x and y become the reveal center, which createCircularReveal reads relative to the image
     * view; photoPath must be non-null and is handed to Glide as given.
     */
    public static final void start(final Context context, final String photoPath, int x, int y) {
        Intrinsics.checkNotNullParameter(photoPath, "path");
        final Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("key photo path", photoPath);
        intent.putExtra("key x point", x);
        intent.putExtra("key y point", y);
        context.startActivity(intent);
    }

    /**
     * Reveal center read from the intent in onCreate; it is 0 when the extra is missing, which
     * puts the center at the view's top-left corner.
     */
    public int startX;
    public int startY;
    /**
     * Becomes true on the first back press and is never reset, so later presses while the closing
     * reveal runs are ignored.
     */
    public boolean isClosing;

    public final ImageOnlyBinding getBinding() {
        final ImageOnlyBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        final View view = this.getLayoutInflater().inflate(R.layout.activity_photo_view, null, false);
        final ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_preview);
        if (ivPreview == null) {
            final String resourceName = view.getResources().getResourceName(R.id.iv_preview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ImageOnlyBinding((ConstraintLayout) view, ivPreview);
        this.setContentView(getBinding().rootView);
        final Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // Same counter rule as StudioActivity.handleBackPress, run here on each creation:
        // timeSkipped is 4 unless a config supplies timeoutSeconds, and the count stops advancing
        // once count mod timeSkipped equals timeSkipped minus 1.
        long timeSkipped = 4L;
        if (application instanceof VideoMakerApplication) {
            final RemoteConfigManager adConfig = ((VideoMakerApplication)application).adConfig;
            if (adConfig != null) {
                timeSkipped = adConfig.timeoutSeconds;
            }
        }
        // Counts activity openings in the shared preferences
        SharedPreferences sharedPreferences = this.getSharedPreferences("video_maker_preference", 0);
        int count = sharedPreferences.getInt("pref_count_activity", 0);
        final int remain = count % (int) timeSkipped;
        if (remain == 0 || remain < timeSkipped - 1L) {
            ++count;
            sharedPreferences = this.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putInt("pref_count_activity", count).apply();
        }
        this.startX = this.getIntent().getIntExtra("key x point", 0);
        this.startY = this.getIntent().getIntExtra("key y point", 0);
        // Stays hidden until the first layout pass, so the photo does not appear before the reveal
        // starts.
        this.getBinding().imageView.setVisibility(View.INVISIBLE);
        final ViewTreeObserver viewTreeObserver = this.getBinding().imageView.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "mBinding.ivPreview.viewTreeObserver");
        // If the observer is not alive, no listener is added, so the opening reveal never runs and
        // the view stays invisible.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final PhotoViewActivity activity = PhotoViewActivity.this;
                    final int startX = activity.startX;
                    final int startY = activity.startY;
                    activity.getBinding().imageView.setVisibility(View.VISIBLE);
                    // Width and height are known only after layout, which is why this runs in a
                    // global layout callback; the larger side is the end radius, so a 1080×1920
                    // view reveals out to 1920.
                    final int width = activity.getBinding().imageView.getWidth();
                    final int height = activity.getBinding().imageView.getHeight();
                    int finalRadius;
                    if (width < height) {
                        finalRadius = height;
                    }
                    else {
                        finalRadius = width;
                    }
                    final ImageView imageView = activity.getBinding().imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivPreview");
                    final Animator circularReveal = ViewAnimationUtils.createCircularReveal(imageView, startX, startY, 0.0f, finalRadius * 1.0f);
                    circularReveal.setDuration(250L);
                    imageView.setVisibility(View.VISIBLE);
                    circularReveal.start();
                    // Removed after the first run so later layout passes do not replay the reveal.
                    PhotoViewActivity.this.getBinding().imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        final OnBackPressedDispatcher onBackPressedDispatcher = this.getOnBackPressedDispatcher();
        final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final PhotoViewActivity activity = PhotoViewActivity.this;
                if (activity.isClosing) {
                    return;
                }
                activity.isClosing = true;
                final int width = activity.getBinding().imageView.getWidth();
                final int height = activity.getBinding().imageView.getHeight();
                int finalRadius;
                if (width < height) {
                    finalRadius = height;
                }
                else {
                    finalRadius = width;
                }
                final ImageView ivPreview = activity.getBinding().imageView;
                final int cx = activity.startX;
                final int cy = activity.startY;
                final ActivityFinisher listener = new ActivityFinisher(activity);
                Intrinsics.checkNotNullExpressionValue(ivPreview, "ivPreview");
                // Runs the opening reveal in reverse, with the radius going from the larger side
                // to 0 at the same center over the same 250 ms.
                final Animator circularReveal = ViewAnimationUtils.createCircularReveal(ivPreview, cx, cy, (float)finalRadius, 0.0f);
                Intrinsics.checkNotNullExpressionValue(circularReveal, "createCircularReveal(vie\u2026 cx, cy, finalRadius, 0f)");
                circularReveal.addListener(new VisibilityAnimatorListener(ivPreview, listener));
                circularReveal.setDuration(250L);
                circularReveal.start();
            }
        };
        // Registers the callback without a lifecycle owner
        onBackPressedDispatcher.addCallback(backPressedCallback);
        this.getBinding().imageView.setOnClickListener(new ActivityClickListener(this, 2));
        // A missing path extra gives null, which is passed to Glide unchanged.
        final String stringExtra = this.getIntent().getStringExtra("key photo path");
        Glide.with(this).load(stringExtra).into(this.getBinding().imageView);
    }
}
