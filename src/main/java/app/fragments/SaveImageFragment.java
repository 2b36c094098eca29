/*
 * Shows an image that has just been saved and offers ways to share it or to leave. initViews reads
 * the image path from the fragment arguments, previews it with Glide, loads a native ad unless the
 * user is pro, registers this fragment as the click listener for the share and navigation buttons,
 * counts a create for the rate dialog and calls showRateDialog, and records in shared preferences
 * that a file has been saved. onClick routes each button: back pops the back stack, home goes
 * through showRewardedAd with NavigateHomeAction, which opens HomeActivity in a fresh task, and
 * each share button sends the image in an ACTION_SEND intent. The content is a FileProvider URI on
 * API 24 and up and a file URI below. initViews and onClick read every view through the binding
 * that createBinding builds.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.NativeAdHolder;
import app.binding.AdLoadingBinding;
import app.binding.SaveImageFragmentBinding;
import app.callbacks.SwitchClickListener;
import app.media.RateDialog;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.HomeActivity;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveImageFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Path of the saved image, read from the key_photo_path argument in initViews. It is null when
     * the fragment has no arguments or no such key. Each share case reads it again and does
     * nothing while it is null.
     */
    public String photoPath;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void initViews() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // method has to run while the fragment is attached.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Counted before the path check, so a visit that has no path and is popped right away
        // still raises the rate dialog's create count.
        RateDialog.incrementCreateCount(requireContext);
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both leave photoPath null and lead to the pop branch
        // below.
        this.photoPath = arguments != null ? arguments.getString("key_photo_path") : null;
        // Without a path, nothing is previewed and no listener is wired. The back stack is popped
        // instead.
        if (photoPath == null) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            ((SaveImageFragmentBinding)getBinding()).imagePreview.setOnClickListener(new SwitchClickListener(this,1));
            ((SaveImageFragmentBinding)getBinding()).textImagePath.setText(photoPath);
            // Glide loads the file off the UI thread and sets the result into the preview, using
            // the path string directly as the source. The preview's own click listener, set just
            // above, is a SwitchClickListener rather than this fragment, so taps on the preview
            // never reach onClick.
            com.bumptech.glide.Glide.with(requireContext()).load(photoPath).into(((SaveImageFragmentBinding)getBinding()).imagePreview);
            // Pro users get the ad container set to GONE, so it takes no space in the layout and
            // no ad is requested.
            if (isProUser()) {
                ((SaveImageFragmentBinding)getBinding()).layoutAd.layoutAdNative.setVisibility(View.GONE);
            } else {
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // The holder fills the layoutAdNative container using the layout_ad_native layout;
                // the unit id string and the trailing null are passed through unchanged.
                NativeAdHolder nativeAdHolder = new NativeAdHolder(requireContext2, ((SaveImageFragmentBinding)getBinding()).layoutAd.layoutAdNative, "YOUR_NATIVE_AD_UNIT_ID", R.layout.layout_ad_native, null);
                nativeAdHolder.loadAd();
                // The listener is assigned only after loadAd has been started, so it is in place
                // only for ad events that arrive after this line.
                nativeAdHolder.listener = new ProgressListener(this);
            }
            ((SaveImageFragmentBinding)getBinding()).btnShareFb.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).btnShareMessage.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).btnShareTwitter.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).btnShareInsta.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).btnWhatapps.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).btnShareOther.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).ivBack.setOnClickListener(this);
            ((SaveImageFragmentBinding)getBinding()).ivHome.setOnClickListener(this);
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            // Called on every successful open of this screen. SaveImageBooleanListener ignores the
            // boolean result, so no answer given in the dialog changes anything here.
            RateDialog.showRateDialog(requireContext3, new SaveImageBooleanListener());
            Context requireContext4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
            // Private preferences file opened by name; any other code that opens
            // video_maker_preference reads the same values.
            SharedPreferences preferences = requireContext4.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // The flag is only ever set to true here and is never cleared. apply updates the
            // in-memory values at once and writes to disk asynchronously, so a later reader in the
            // same process sees true right away.
            preferences.edit().putBoolean("key_has_file_saved", true).apply();

        }
    }

    @Override
    public void onClick(View view) {
        Uri uriForFile;
        Intrinsics.checkNotNullParameter(view, "v");
        // Clicks that arrive after the fragment has been detached are ignored, because
        // requireContext and requireActivity in the cases below would throw for a detached
        // fragment.
        if (isAdded()) {
            Uri fromFile;
            String authority;
            // Dispatch is by view id, and any id not listed falls to default and does nothing.
            switch (view.getId()) {
                case R.id.iv_back:
                    // Back pops this fragment off the activity's back stack directly, with no ad
                    // shown first.
                    requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                case R.id.iv_home:
                    // Home shows no screen itself; it passes the ad type, true, and a
                    // NavigateHomeAction to showRewardedAd. The action ignores the Boolean it is
                    // given and opens HomeActivity.
                    showRewardedAd(getAdType(), true, new NavigateHomeAction());
                    return;
                case R.id.btn_share_fb: {
                    String path = this.photoPath;
                    // A null path makes the button do nothing. The same guard, try block and
                    // silent catch repeat in every share case below.
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), the same
                            // constant the WhatsApp case uses by name.
                            intent.setFlags(268435456);
                            // setPackage limits the send to activities in the Facebook app
                            // package, so the chooser built below offers only targets in that
                            // package.
                            intent.setPackage("com.facebook.katana");
                            intent.setType("image/*");
                            File file = new File(path);
                            if (Build.VERSION.SDK_INT >= 24) {
                                // getUriForFile throws IllegalArgumentException when the authority
                                // matches no declared provider or the file lies outside the paths
                                // that provider shares; the catch below swallows that.
                                authority = "com.beldarex.video.photoslideshow.videomaker.provider";
                                uriForFile = FileProvider.getUriForFile(context, authority, file);
                            } else {
                                uriForFile = Uri.fromFile(file);
                            }
                            intent.putExtra("android.intent.extra.STREAM", uriForFile);
                            // The chooser title is the R.string.share text. NEW_TASK is added to
                            // the chooser intent too, since the chooser is the intent that is
                            // actually started.
                            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share)).addFlags(268435456);
                            Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(viewIntent\u2026ASK\n                    )");
                            context.startActivity(chooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case R.id.btn_share_insta: {
                    String path = this.photoPath;
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setFlags(268435456);
                            // Limited to the Instagram package; apart from that the steps match
                            // the Facebook case.
                            intent.setPackage("com.instagram.android");
                            intent.setType("image/*");
                            File file = new File(path);
                            if (Build.VERSION.SDK_INT >= 24) {
                                authority = "com.beldarex.video.photoslideshow.videomaker.provider";
                                fromFile = FileProvider.getUriForFile(context, authority, file);
                            } else {
                                fromFile = Uri.fromFile(file);
                            }
                            intent.putExtra("android.intent.extra.STREAM", fromFile);
                            // The chooser title and NEW_TASK flag are handled as in the Facebook
                            // case.
                            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share)).addFlags(268435456);
                            Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(viewIntent\u2026ASK\n                    )");
                            context.startActivity(chooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case R.id.btn_share_message: {
                    String path = this.photoPath;
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setFlags(268435456);
                            // Limited to the com.facebook.orca package; the URI and chooser steps
                            // match the Facebook case.
                            intent.setPackage("com.facebook.orca");
                            intent.setType("image/*");
                            File file = new File(path);
                            if (Build.VERSION.SDK_INT >= 24) {
                                authority = "com.beldarex.video.photoslideshow.videomaker.provider";
                                fromFile = FileProvider.getUriForFile(context, authority, file);
                            } else {
                                fromFile = Uri.fromFile(file);
                            }
                            intent.putExtra("android.intent.extra.STREAM", fromFile);
                            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share)).addFlags(268435456);
                            Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(viewIntent\u2026ASK\n                    )");
                            context.startActivity(chooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case R.id.btn_share_twitter: {
                    String path = this.photoPath;
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        {
                            // The extra braces around this try only scope the locals; the steps
                            // match the other package-limited shares.
                            try {
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setFlags(268435456);
                                // Limited to the com.twitter.android package.
                                intent.setPackage("com.twitter.android");
                                intent.setType("image/*");
                                File file = new File(path);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    authority = "com.beldarex.video.photoslideshow.videomaker.provider";
                                    uriForFile = FileProvider.getUriForFile(context, authority, file);
                                } else {
                                    uriForFile = Uri.fromFile(file);
                                }
                                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                                Intent chooser = Intent.createChooser(intent, context.getString(R.string.share)).addFlags(268435456);
                                Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(viewIntent\u2026ASK\n                    )");
                                context.startActivity(chooser);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                case R.id.btn_whatapps: {
                    String path = this.photoPath;
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        try {
                            // Uses the named Intent constants for the same action, flag and extra
                            // that the other cases write as string and number literals.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.whatsapp");
                            intent.setType("image/*");
                            File file = new File(path);
                            if (Build.VERSION.SDK_INT >= 24) {
                                String fileAuthority = "com.beldarex.video.photoslideshow.videomaker.provider";
                                // The content URI is built inline and goes straight into
                                // EXTRA_STREAM instead of through a shared local; the result is
                                // the same as in the other cases.
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, fileAuthority, file));
                            } else {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            }
                            Intent createChooser = Intent.createChooser(intent, context.getString(R.string.share));
                            // NEW_TASK is added to the chooser in a separate statement rather than
                            // chained, with the same effect.
                            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(viewIntent\u2026ASK\n                    )");
                            context.startActivity(createChooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case R.id.btn_share_other: {
                    String path = this.photoPath;
                    if (path != null) {
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            // Below API 24 a file URI is sent and no permission flag is added,
                            // since a file URI needs no grant.
                            if (Build.VERSION.SDK_INT < 24) {
                                File file = new File(path);
                                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                            } else {
                                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It lets the
                                // receiving app open the content URI, and it is set only on this
                                // content-URI branch.
                                intent.addFlags(1);
                                File file = new File(path);
                                // This branch runs only on API 24 and up, so the inner version
                                // check always picks FileProvider.getUriForFile here.
                                Uri imageUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.beldarex.video.photoslideshow.videomaker.provider", file) : Uri.fromFile(file);
                                intent.putExtra("android.intent.extra.STREAM", imageUri);
                            }
                            // The intent is started directly, without a chooser, so a default app
                            // the user set earlier for this kind of share may receive it without a
                            // prompt.
                            context.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                default:
                    return;
            }

        }
    }

    /**
     * Kotlin Function1 handed to showRewardedAd from the home button; super(1) records an arity of
     * one, matching the single Boolean argument.
     */
    final class NavigateHomeAction extends Lambda implements Function1 {
        public NavigateHomeAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            ((Boolean) obj).booleanValue();
            SaveImageFragment fragment = SaveImageFragment.this;
            Objects.requireNonNull(fragment);
            Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 + 0x8000
            // = 268435456 + 32768). HomeActivity therefore starts in a fresh task, and the
            // activities of the current task, this screen among them, are cleared.
            intent.setFlags(268468224);
            intent.putExtra("play-splash", false);
            fragment.startActivity(intent);
            // Returns Unit.INSTANCE, the Kotlin equivalent of void that the Function1 contract
            // expects.
            return Unit.INSTANCE;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the isAdSuppressed flag on the application singleton each time this screen
        // resumes. The flag lives on that shared instance, so every other screen that reads it
        // sees the change.
        VideoMakerApplication.getInstance().isAdSuppressed = false;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_save_image, viewGroup, false);
        // i always holds the id of the view being looked up, so when a lookup returns null, the
        // final throw reports that view's resource name.
        int i = R.id.btn_share_fb;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_fb);
        if (imageView != null) {
            i = R.id.btn_share_insta;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_insta);
            if (imageView2 != null) {
                i = R.id.btn_share_message;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_message);
                if (imageView3 != null) {
                    i = R.id.btn_share_other;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_other);
                    if (imageView4 != null) {
                        // Each listed view is required, including ones initViews never touches,
                        // such as the tiktok button. Removing any of them from fragment_save_image
                        // makes this method throw.
                        i = R.id.btn_share_tiktok;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_tiktok);
                        if (imageView5 != null) {
                            i = R.id.btn_share_twitter;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_share_twitter);
                            if (imageView6 != null) {
                                i = R.id.btn_whatapps;
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_whatapps);
                                if (imageView7 != null) {
                                    i = R.id.imagePreview;
                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imagePreview);
                                    if (imageView8 != null) {
                                        i = R.id.iv_back;
                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
                                        if (imageView9 != null) {
                                            i = R.id.iv_home;
                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_home);
                                            if (imageView10 != null) {
                                                i = R.id.iv_search;
                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_search);
                                                if (imageView11 != null) {
                                                    i = R.id.layout_ad;
                                                    View adLayoutView = ViewBindings.findChildViewById(inflate, R.id.layout_ad);
                                                    if (adLayoutView != null) {
                                                        // layout_ad is bound on its own through
                                                        // AdLoadingBinding.bind, so initViews reaches its
                                                        // layoutAdNative child as layoutAd.layoutAdNative.
                                                        AdLoadingBinding adLayoutBinding = AdLoadingBinding.bind(adLayoutView);
                                                        i = R.id.textComplete;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textComplete);
                                                        if (textView != null) {
                                                            i = R.id.textImagePath;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textImagePath);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_fb;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_fb);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_instagram;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_instagram);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_other;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_other);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_tiktok;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tiktok);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tv_twitter;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_twitter);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tv_whatapps;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_whatapps);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tv_youtube;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_youtube);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.view_fb;
                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_fb);
                                                                                            if (linearLayout != null) {
                                                                                                i = R.id.view_instagram;
                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_instagram);
                                                                                                if (linearLayout2 != null) {
                                                                                                    i = R.id.view_share;
                                                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_share);
                                                                                                    if (linearLayout3 != null) {
                                                                                                        i = R.id.view_share_other;
                                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_share_other);
                                                                                                        if (linearLayout4 != null) {
                                                                                                            i = R.id.view_tiktok;
                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_tiktok);
                                                                                                            if (linearLayout5 != null) {
                                                                                                                i = R.id.view_twitter;
                                                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_twitter);
                                                                                                                if (linearLayout6 != null) {
                                                                                                                    i = R.id.view_whatapps;
                                                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_whatapps);
                                                                                                                    if (linearLayout7 != null) {
                                                                                                                        i = R.id.view_youtube;
                                                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_youtube);
                                                                                                                        if (linearLayout8 != null) {
                                                                                                                            // The root cast throws ClassCastException if the
                                                                                                                            // layout root is not a ConstraintLayout. Arguments
                                                                                                                            // follow the binding constructor's order, so adding
                                                                                                                            // or removing a binding field means changing this
                                                                                                                            // call in step.
                                                                                                                            return new SaveImageFragmentBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, adLayoutBinding, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, a missing tv_youtube leaves i set
        // to R.id.tv_youtube, all outer ifs fall through, and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
