package music;

import android.view.View;

import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import ads.BannerAd;

/**
 * Banner of the music screen: once an ad is in, the loading text goes; when none comes, the
 * banner's space is given back to the list.
 */
public final class BannerAdListener implements BannerAd.BannerListener {

    public final SelectMusicActivity activity;

    public BannerAdListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded2() {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            SelectMusicActivity.bindingOf(activity).textAdLoading.setVisibility(View.GONE);
            SelectMusicActivity.bindingOf(activity).layoutBannerAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad2(int errorCode) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            SelectMusicActivity.bindingOf(activity).layoutBannerAd.setVisibility(View.GONE);
        }
    }
}
