/*
 * Runs the screen where a user picks a track for a video and previews it. Tracks chosen in the
 * system picker reach selectAudio through onActivityResult. selectAudio records the choice, loads
 * it into the shared Player, resets the time labels and the waveform seek bar, and starts a
 * background waveform load. The Player is built in initViews, paused in onPause and released in
 * onDestroy, and each use here checks it for null. Non-pro users also get an adaptive banner sized
 * to the screen width. Back press either finishes at once or first goes through a dialog and
 * possibly an interstitial.
 */
package com.beldarex.videomaker.ui.select_music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;
import com.beldarex.videomaker.data.AudioData;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;

import binding.ActivitySelectMusicBinding;
import app.clicks.MenuClickListener;
import app.clicks.PremiumAndPurchaseClickListener;
import app.clicks.StickerToolsClickListener;
import app.imageslideshow.MusicDialogClickListener;
import ads.BannerAd;
import audio.AudioType;
import dialog.DialogFragmentBase;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import music.BannerAdListener;
import music.CallbackAdapter;
import music.LoadWaveMusicKt;
import music.MusicListFragment;
import music.PlaybackCallback;
import music.WaveformSeekListener;
import player.CompletionListener;
import player.Player;
import player.PreparedListener;
import player.ProgressTask;
import app.media.AppUtils;
import app.media.FileUtils;
import app.media.MediaUtils;
import app.media.MusicFavoritesKt;
import app.media.RemoteConfigManager;

import java.util.List;
import java.util.Timer;

public final class SelectMusicActivity extends BaseActivity2<ActivitySelectMusicBinding> {

    /** Request code of the system audio picker. */
    public static final int REQUEST_CODE = 214;

    /** The screen's companion value that its click listeners read first (as RenderActivity's DEFAULT_CODE). */
    public static final int INITIAL_VALUE = 0;

    /**
     * While true, selectAudio ignores every new track and leaves selectedAudio unchanged.
     */
    public boolean isLoadingAudio;

    /**
     * Last accepted track. selectAudio compares its path with the new one, so picking the same
     * file again does nothing; it is null until the first selection.
     */
    public AudioData selectedAudio;

    /**
     * May be null; dismissProgressDialog checks it before dismissing.
     */
    public AlertDialog progressDialog;

    /**
     * Preview player created in initViews; every method here null-checks it before use.
     */
    public Player musicPlayer;

    /**
     * Handle of the waveform coroutine launched by the most recent accepted selection; each
     * selection overwrites it.
     */
    public Job loadJob;

    // Gives the fragments and callbacks of this screen access to its binding.
    public static final ActivitySelectMusicBinding bindingOf(SelectMusicActivity activity) {
        return (ActivitySelectMusicBinding) activity.getBinding();
    }

    /**
     * Skips dismissing once the activity is destroyed or finishing, since the dialog's window may
     * already be gone, and also when no dialog was created.
     */
    public static final void dismissProgressDialog(SelectMusicActivity activity) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            AlertDialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Wires the screen in a set order: the Player exists before its callback is attached, the
     * pager adapter is set before the tab layout reads its titles, the toolbar menu is cleared
     * before inflating so only menu_select_music items remain, and ad setup runs last.
     */
    @Override
    public void initViews() {
        getIntent().getBooleanExtra("EXTRA_ADD_MUSIC", false);
        this.musicPlayer = new Player();

        ((ActivitySelectMusicBinding)getBinding()).imageHeart.setOnClickListener(new PremiumAndPurchaseClickListener(this, 3));
        ((ActivitySelectMusicBinding)getBinding()).wave.setOnSeekBarProgressChanged(new WaveformSeekListener(this));

        // The callback is attached once, so it stays in place across every later selectAudio
        // reload of the same Player.
        Player player = this.musicPlayer;
        if (player != null) {
            player.callback = new PlaybackCallback(this);
        }


        ((ActivitySelectMusicBinding)getBinding()).viewIconPlay.setOnClickListener(new MenuClickListener(this, 4));
        ((ActivitySelectMusicBinding)getBinding()).textUse.setOnClickListener(new MusicDialogClickListener(this, 2));


        // Three pages: 0 MUSIC, 1 LOCAL_MUSIC, 2 FAVORITE. An offscreen limit of 2 keeps every
        // page alive from any position, and item 1 makes the device tab the first one shown.
        MusicPagerAdapter adapter = new MusicPagerAdapter(getSupportFragmentManager(), this);
        ((ActivitySelectMusicBinding)getBinding()).viewPager.setAdapter(adapter);
        ((ActivitySelectMusicBinding)getBinding()).viewPager.setOffscreenPageLimit(2);
        ((ActivitySelectMusicBinding)getBinding()).viewPager.setCurrentItem(1);
        ((ActivitySelectMusicBinding)getBinding()).tabLayout.setupWithViewPager(((ActivitySelectMusicBinding)getBinding()).viewPager);

        ((ActivitySelectMusicBinding)getBinding()).toolbar.setTitle(R.string.select_music);
        ((ActivitySelectMusicBinding)getBinding()).toolbar.setNavigationIcon(R.drawable.ic_back);
        ((ActivitySelectMusicBinding)getBinding()).toolbar.setNavigationOnClickListener(new StickerToolsClickListener(this, 2));
        ((ActivitySelectMusicBinding)getBinding()).toolbar.getMenu().clear();
        ((ActivitySelectMusicBinding)getBinding()).toolbar.inflateMenu(R.menu.menu_select_music);
        ((ActivitySelectMusicBinding)getBinding()).toolbar.setOnMenuItemClickListener(new CallbackAdapter(this));
        // Ads are built only for non-pro users; pro users skip this whole block and the ad
        // placeholder keeps its layout size.
        if (!isProUser()) {
            // Converts the screen width to dp for the adaptive banner: a 1080 px wide screen at
            // density 2.75 gives 392.7 dp, cast down to 392.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = (float) outMetrics.widthPixels;
            float density = outMetrics.density;
            float widthDpi = (float) (widthPixels / density);
            AdSize bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthDpi);
            // The loading placeholder is stretched to the full pixel width and to the banner's
            // pixel height, so the space the ad will take is reserved before it loads.
            ViewGroup.LayoutParams layoutParams = ((ActivitySelectMusicBinding) getBinding()).textAdLoading.getLayoutParams();
            layoutParams.width = (int) widthPixels;
            layoutParams.height = bannerSize.getHeightInPixels(this);

            ((ActivitySelectMusicBinding) getBinding()).textAdLoading.invalidate();
            BannerAd bannerAd = new BannerAd(this, ((ActivitySelectMusicBinding) getBinding()).layoutBannerAd, null);
            bannerAd.listener = new BannerAdListener(this);
            // enableAds takes the remote useCollapsibleBanner flag and stays true when the
            // application or its adConfig is null.
            VideoMakerApplication videoMakerApplication = this.getVideoMakerApplication();
            boolean enableAds = true;
            if (videoMakerApplication != null) {
                RemoteConfigManager remoteConfigManager = ((VideoMakerApplication) videoMakerApplication).adConfig;
                if (remoteConfigManager != null) {
                    enableAds = remoteConfigManager.useCollapsibleBanner;
                }
            }
            // message holds the supportBannerCountries list passed to AppUtils.isCountryInList.
            VideoMakerApplication application = this.getVideoMakerApplication();
            RemoteConfigManager remoteConfigManager;
            String message;
            // The message falls back to an empty string when the application, its config or the
            // supportBannerCountries is null.
            if (application == null || (remoteConfigManager = ((VideoMakerApplication) application).adConfig) == null || (message = remoteConfigManager.supportBannerCountries) == null) {
                message = "";
            }

            // Either branch sets the same ad unit id and calls loadAd; the return keeps the first
            // branch from falling through and loading a second time.
            if (!AppUtils.isNotVietnamese(this) || !enableAds) {
                if (!AppUtils.isCountryInList(this, message)) {
                    bannerAd.withAdUnitId("ca-app-pub-3940256099942544/9214589741");
                    bannerAd.loadAd();
                    return;
                }
            }

            bannerAd.withAdUnitId("ca-app-pub-3940256099942544/9214589741");
            bannerAd.loadAd();
        }
    }


    /**
     * Finishes at once when AppUtils.isLocalRegion holds; elsewhere a DialogFragmentBase is shown
     * and the decision waits until it is dismissed.
     */
    @Override
    public void handleBackPress() {
        if (AppUtils.isLocalRegion(this)) {
            finish();
        } else {
            new DialogFragmentBase(this, new DialogFragmentBase.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    // When AppUtils.isNotVietnamese holds, the interstitial is shown with
                    // FinishOnConfirmCallback, which finishes the activity whenever it is invoked;
                    // otherwise the activity finishes at once.
                    if (AppUtils.isNotVietnamese(SelectMusicActivity.this)) {
                        SelectMusicActivity activity = SelectMusicActivity.this;
                        activity.showInterstitialAd(activity.getAdSize(), true, new FinishOnConfirmCallback(SelectMusicActivity.this));
                        return;
                    }
                    SelectMusicActivity.this.finish();
                }
            }).show();
        }
    }

    /**
     * Handles only the audio picker's result (REQUEST_CODE with RESULT_OK, -1). Any failure to
     * resolve or read the file shows the not-supported toast and never calls selectAudio.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;

        super.onActivityResult(requestCode, resultCode, data);
        // 214: a track picked from the device
        if (requestCode == 214 && resultCode == -1) {
            // An OK result without a content Uri is treated as unsupported.
            if (data == null || data.getData() == null) {
                Toast.makeText(this, this.getString(R.string.msg_not_support_this_file), Toast.LENGTH_SHORT).show();
                return;
            }

            Uri uri = data.getData();
            Intrinsics.checkNotNull(uri);
            // The Uri path must exist; a Uri with no path goes to the toast in the else branch.
            if (uri.getPath() != null) {
                try {
                    Uri pathUri = data.getData();
                    Intrinsics.checkNotNull(pathUri);
                    String uriPath = pathUri.getPath();
                    Intrinsics.checkNotNull(uriPath);
                    // Uses the path after stripStoragePrefix when that is non-empty; otherwise
                    // getPathOrCopyToCache resolves the Uri, and any exception here leaves path
                    // null for the toast below.
                    path = !FileUtils.stripStoragePrefix(uriPath).equals("")
                            ? FileUtils.stripStoragePrefix(uriPath)
                            : FileUtils.getPathOrCopyToCache(this, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    path = null;
                }
                try {
                    if (path == null) {
                        Toast.makeText(this, this.getString(R.string.msg_not_support_this_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long duration = 0L;
                    // Title comes from the file's metadata, falling back to the last path segment.
                    // Duration is the metadata's millisecond string parsed to an int, and it stays
                    // 0 when parsing fails.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String title;
                    try {
                        retriever.setDataSource(path);
                        title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        if (TextUtils.isEmpty(title)) {
                            // For example, /storage/Music/song.mp3 with no title tag gives
                            // song.mp3.
                            title = path.substring(path.lastIndexOf("/") + 1);
                        }
                        // A missing duration key yields null, so Integer.valueOf throws and
                        // control goes to the catch with duration still 0.
                        duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).intValue();
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On this path /storage/Music/song.mp3 becomes song. A path with no dot,
                        // or with a dot only before the last slash, makes substring throw, and the
                        // outer catch shows the toast.
                        retriever.release();
                        // Fall back to the file name without its extension
                        title = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                    }
                    String name = title == null ? "" : title;
                    // Remaining constructor arguments take their defaults
                    this.selectAudio(new AudioData(path, name, "", duration));
                } catch (Exception fileError) {
                    Toast.makeText(this, this.getString(R.string.msg_not_support_this_file), Toast.LENGTH_SHORT).show();
                    fileError.printStackTrace();
                }
            } else {
                Toast.makeText(this, this.getString(R.string.msg_not_support_this_file), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Cancels the progress timer first so its 100 ms task stops running. It then stops, resets and
     * releases the MediaPlayer only if it was prepared, before handing off to the base class.
     */
    @Override
    public void onDestroy() {
        Player player = this.musicPlayer;
        if (player != null) {
            Timer timer = player.timer;
            if (timer != null) {
                timer.cancel();
            }
            if (player.prepared) {
                player.mediaPlayer.stop();
                player.mediaPlayer.reset();
                player.mediaPlayer.release();
            }
        }
        super.onDestroy();
    }

    /**
     * Leaving the screen pauses the preview and flips the button back to the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();

    }

    /**
     * Each return to the screen clears the application-wide isAdSuppressed flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        VideoMakerApplication.getInstance().isAdSuppressed = false;
    }

    /**
     * The icon is reset even when the player is null, so the button always shows play afterwards.
     */
    public final void pausePlayback() {
        Player player = this.musicPlayer;
        if (player != null) {
            player.pause();
        }

        this.setPlayIcon(false);
    }

    /**
     * Accepts a track only when its path differs from the current one and no load is in progress.
     * It then updates the heart icon, reloads the Player, resets the labels and waveform, and
     * starts the waveform load; a rejected call changes nothing.
     */
    public final void selectAudio(AudioData audio) {
        AudioData selected = this.selectedAudio;
        // Paths are compared null-safely: on the first call the current path is null, so a track
        // whose path is also null is ignored too.
        if (!Intrinsics.areEqual(selected != null ? selected.getPath() : null, audio.getPath())) {
            if (!this.isLoadingAudio) {
                this.selectedAudio = audio;

                // Favorite state is found by a linear scan of the saved favorites, matching on
                // path.
                List favorites = MusicFavoritesKt.loadFavoriteAudios();
                boolean isFavorite = false;
                // The raw list's elements are cast to AudioData, so any other element type throws
                // ClassCastException here.
                for (Object favorite : favorites) {
                    if (Intrinsics.areEqual(((AudioData) favorite).getPath(), audio.getPath())) {
                        isFavorite = true;
                        break;
                    }
                }
                // The heart is updated before the player reload, so it reflects the new track even
                // if loading fails.
                setFavoriteIcon(isFavorite);

                Player player = this.musicPlayer;
                if (player != null) {
                    String filePath = audio.getPath();
                    long duration = audio.getDuration();
                    String name = audio.getName();

                    // Any exception while reloading, such as an unreadable file in setDataSource
                    // or prepare, is only printed; the labels and waveform below are still updated
                    // for the new track.
                    try {
                        // A prepared MediaPlayer is stopped, and the player is always reset back
                        // to the Idle state before setDataSource accepts a new source.
                        if (player.prepared) {
                            MediaPlayer mediaPlayer = player.mediaPlayer;
                            mediaPlayer.stop();
                        }
                        player.mediaPlayer.reset();
                        player.prepared = false;
                        // Duration, data source and title are stored on the player before
                        // setDataSource, so they describe the new track even when prepare throws.
                        player.duration = duration;
                        player.dataSource = filePath;
                        player.title = name;
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        mediaPlayer.setDataSource(filePath);
                        mediaPlayer.prepare();
                        mediaPlayer.setOnPreparedListener(new PreparedListener(player));
                        mediaPlayer.setOnCompletionListener(new CompletionListener(player));

                        // The playback window covers the whole track, matching the 0 to 1 range
                        // set on the wave below; a 185000 ms track gives startPosition 0 and
                        // endPosition 185000.
                        player.startPosition = 0L;
                        player.endPosition = duration;
                        player.duration = duration;

                        if (player.prepared) {
                            mediaPlayer.start();

                        }

                        // The progress timer is created once per Player and reused for later
                        // tracks. It ticks every 100 ms with no initial delay, and onDestroy
                        // cancels it.
                        Timer timer = player.timer;
                        if (timer == null) {
                            timer = new Timer();
                            player.timer = timer;
                            timer.schedule(new ProgressTask(player), 0L, 100L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Time labels start at 0 on the left, with the full duration on the right and as
                // the total.
                TextView textLeftTime = ((ActivitySelectMusicBinding) getBinding()).textLeftTime;
                textLeftTime.setText(MediaUtils.formatDuration(0L));
                ((ActivitySelectMusicBinding) getBinding()).textRightTime.setText(MediaUtils.formatDuration(audio.getDuration()));
                ((ActivitySelectMusicBinding) getBinding()).textTotalTime.setText(MediaUtils.formatDuration(audio.getDuration()));
                ((ActivitySelectMusicBinding) getBinding()).textMusicName.setText(audio.getName());

                ((ActivitySelectMusicBinding) getBinding()).textMusicDuration.setText(MediaUtils.formatDuration(audio.getDuration()));

                ((ActivitySelectMusicBinding) getBinding()).viewSelected.setVisibility(View.VISIBLE);

                // The wave is reset to progress 0 and the full 0 to 1 range so markers from the
                // previous track don't carry over.
                WaveformSeekBar wave = ((ActivitySelectMusicBinding) getBinding()).wave;
                wave.lastProgress = 0.0f;
                wave.setProgress(0.0f);
                wave.rangeStart = 0.0f;
                wave.rangeEnd = 1.0f;
                ((ActivitySelectMusicBinding) getBinding()).wave.setDuration(audio.getDuration());

                // This path is captured for the waveform coroutine, launched on the IO dispatcher
                // in lifecycleScope, which cancels it when the activity is destroyed.
                String str = audio.getPath();

                // The spinner shows and the wave hides before the load starts, so the old waveform
                // isn't seen while the new one is computed.
                ProgressBar progressBar = ((ActivitySelectMusicBinding) getBinding()).progressBarLoadWave;
                progressBar.setVisibility(View.VISIBLE);

                WaveformSeekBar wave2 = ((ActivitySelectMusicBinding) getBinding()).wave;
                wave2.setVisibility(View.INVISIBLE);
                // Loads the waveform in the background
                this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadWaveMusicKt.loadWaveMusic(this, str, continuation));

                // Switches the button to the pause icon for the newly selected track.
                this.setPlayIcon(true);
            }
        }
    }

    /**
     * True shows the pause drawable, false the play drawable.
     */
    public final void setPlayIcon(boolean z) {
        if (z) {
            ((ActivitySelectMusicBinding) getBinding()).ivIconPlay.setImageResource(R.drawable.ic_pause);
        } else {
            ((ActivitySelectMusicBinding) getBinding()).ivIconPlay.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * True shows the filled heart, false the outlined one.
     */
    public final void setFavoriteIcon(boolean z) {
        if (z) {
            ((ActivitySelectMusicBinding) getBinding()).imageHeart.setImageResource(R.drawable.ic_baseline_favorite_24);
        } else {
            ((ActivitySelectMusicBinding) getBinding()).imageHeart.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }
    }

    /**
     * Inflates the layout without a parent and looks up each required child in turn. i always
     * holds the id being checked, so the first missing view's resource name ends up in the
     * NullPointerException.
     */
    @Override
    public ActivitySelectMusicBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_select_music, null, false);
        int i = R.id.imageDefaultMusic;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.imageHeart;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView2 != null) {
                i = R.id.imageThumb;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView3 != null) {
                    i = R.id.ivIconPlay;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView4 != null) {
                        i = R.id.layout_banner_ad;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                        if (frameLayout != null) {
                            i = R.id.progressBarLoadWave;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                            if (progressBar != null) {
                                i = R.id.tab_layout;
                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, i);
                                if (tabLayout != null) {
                                    i = R.id.text_ad_loading;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView != null) {
                                        i = R.id.textLeftTime;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                        if (textView2 != null) {
                                            i = R.id.textMusicDuration;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView3 != null) {
                                                i = R.id.textMusicName;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                if (textView4 != null) {
                                                    i = R.id.textRightTime;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (textView5 != null) {
                                                        i = R.id.textTotalTime;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                        if (textView6 != null) {
                                                            i = R.id.textUse;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                            if (textView7 != null) {
                                                                i = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                                                                if (toolbar != null) {
                                                                    i = R.id.videoProgressBar;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                    if (linearLayout != null) {
                                                                        i = R.id.viewControl;
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.viewIconPlay;
                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                                                                            if (relativeLayout != null) {
                                                                                i = R.id.view_pager;
                                                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, i);
                                                                                if (viewPager != null) {
                                                                                    i = R.id.viewSelected;
                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (constraintLayout2 != null) {
                                                                                        i = R.id.viewTime;
                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (linearLayout2 != null) {
                                                                                            i = R.id.wave;
                                                                                            WaveformSeekBar waveformSeekBar = (WaveformSeekBar) ViewBindings.findChildViewById(inflate, i);
                                                                                            if (waveformSeekBar != null) {
                                                                                                // The root is cast to ConstraintLayout, and all 22
                                                                                                // child views are passed in lookup order.
                                                                                                return new ActivitySelectMusicBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, frameLayout, progressBar, tabLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, toolbar, linearLayout, constraintLayout, relativeLayout, viewPager, constraintLayout2, linearLayout2, waveformSeekBar);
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
        // Reached only when a lookup returned null; for example, no wave view in the layout puts
        // wave's resource name in the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Supplies the three tab pages; getCount, getPageTitle and getItem must agree on the same
     * position order.
     */
    public static final class MusicPagerAdapter extends FragmentPagerAdapter {
        /**
         * Used only to resolve the tab title strings.
         */
        public Context context;

        public MusicPagerAdapter(FragmentManager fm, Context context) {
            // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
            // the visible page is resumed.
            super(fm, 1);
            Intrinsics.checkNotNull(fm);

            this.context = context;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past 2 get a null title.
            if (position == 0) {
                return this.context.getString(R.string.text_music);
            } else if (position == 1) {
                return this.context.getString(R.string.text_device);
            } else {
                if (position == 2) {
                    return this.context.getString(R.string.text_favorite);
                }
                return null;
            }
        }

        @Override
        public Fragment getItem(int i) {

            // Any index outside 0 to 2 falls back to the MUSIC list, like index 0.
            if (i != 0) {
                return i != 1 ? i != 2 ? MusicListFragment.newInstance(AudioType.MUSIC) : MusicListFragment.newInstance(AudioType.FAVORITE) : MusicListFragment.newInstance(AudioType.LOCAL_MUSIC);
            }
            return MusicListFragment.newInstance(AudioType.MUSIC);
        }
    }
}
