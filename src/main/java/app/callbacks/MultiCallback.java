/*
 * Serves three unrelated callbacks through one held target, with each method casting it to the
 * class it needs. An instance therefore only works for the callback that matches its target, and
 * any other call throws ClassCastException. A consent-info update failure is passed to a
 * ListenerAdapter's onConsentGathered. A click on RenderActivity's home toolbar item goes through
 * showInterstitialAd with a HomeLaunchAction. A finished remote-config task copies fetched values
 * into RemoteConfigManager fields, but only when the task succeeded, using fixed per-key fallbacks
 * when the manager's remoteConfig is null.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.process_video.RenderActivity.HomeLaunchAction;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.media.MediaConstants;
import app.media.RemoteConfigManager;

import kotlin.jvm.internal.Intrinsics;


public final class MultiCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, Toolbar.OnMenuItemClickListener, OnCompleteListener {

    /**
     * Cast to ConsentHelper.ConsentCallback, RenderActivity or RemoteConfigManager, depending on
     * which callback method runs.
     */
    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentHelper.ConsentCallback consentCallback = (ConsentHelper.ConsentCallback) this.target;
        // The callback must be a ListenerAdapter, because it is cast again to reach
        // onConsentGathered. The FormError is forwarded unchanged, so the splash screen still goes
        // on to load ads after a failed update.
        Intrinsics.checkNotNullParameter(consentCallback, "$onConsentGatheringCompleteListener");
        ((ListenerAdapter) consentCallback).onConsentGathered(formError);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The target is cast on each click, so this listener only works when built with a
        // RenderActivity.
        RenderActivity renderActivity = (RenderActivity) this.target;
        Intrinsics.checkNotNullParameter(renderActivity, "this$0");
        // Only item_home triggers the interstitial, with the size from getAdSize and true passed
        // along. Every item, home or not, returns false, so the click is reported as not consumed.
        if (menuItem.getItemId() == R.id.item_home) {
            renderActivity.showInterstitialAd(renderActivity.getAdSize(), true, new HomeLaunchAction(renderActivity));
        }
        return false;
    }

    @Override
    public void onComplete(Task task) {
        // A null target or a null task fails with NullPointerException before any field is
        // touched.
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.target;
        Intrinsics.checkNotNullParameter(remoteConfigManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed task changes nothing here, so the manager keeps its earlier values.
        if (task.isSuccessful()) {
            // Keys are read in a fixed order, and each field gets the fetched value when
            // remoteConfig is set and the fallback written beside it otherwise. With remoteConfig
            // set, a key absent from both the fetched values and the in-app defaults yields the
            // library's static default (false, 0 or an empty string), not that fallback.
            FirebaseRemoteConfig remoteConfig = remoteConfigManager.remoteConfig;
            if (remoteConfig != null) {
                remoteConfig.getBoolean("key_show_interstitial_ad_splash");
            }
            // A fetched long is narrowed by intValue, so only its low 32 bits survive: a fetched
            // 30 gives 30, and so does 4294967326. Without remoteConfig,
            // MediaConstants.minDurationSeconds goes through the same intValue call.
            FirebaseRemoteConfig remoteConfig2 = remoteConfigManager.remoteConfig;
            Number number;
            if (remoteConfig2 != null) {
                number = remoteConfig2.getLong("key_time_show_full_ad");
            } else {
                number = MediaConstants.minDurationSeconds;
            }
            remoteConfigManager.fullAdIntervalSeconds = number.intValue();
            FirebaseRemoteConfig remoteConfig3 = remoteConfigManager.remoteConfig;
            if (remoteConfig3 != null) {
                remoteConfig3.getBoolean("key_show_add_from_start");
            }
            FirebaseRemoteConfig remoteConfig4 = remoteConfigManager.remoteConfig;
            if (remoteConfig4 != null) {
                remoteConfig4.getBoolean("key_remove_nab");
            }
            // Without remoteConfig, the boolean fallbacks are false for showLanguage,
            // showSortNativeAd, showPreview and useCollapsibleBanner, and true for every other
            // boolean field set here.
            FirebaseRemoteConfig remoteConfig5 = remoteConfigManager.remoteConfig;
            boolean z;
            if (remoteConfig5 != null) {
                z = remoteConfig5.getBoolean("key_show_prod_1");
            } else {
                z = true;
            }
            remoteConfigManager.isFailed = z;
            FirebaseRemoteConfig remoteConfig6 = remoteConfigManager.remoteConfig;
            if (remoteConfig6 != null) {
                remoteConfig6.getBoolean("key_prod_new_pre");
            }
            FirebaseRemoteConfig remoteConfig7 = remoteConfigManager.remoteConfig;
            boolean z2;
            if (remoteConfig7 != null) {
                z2 = remoteConfig7.getBoolean("key_show_language");
            } else {
                z2 = false;
            }
            remoteConfigManager.showLanguage = z2;
            FirebaseRemoteConfig remoteConfig8 = remoteConfigManager.remoteConfig;
            boolean z3;
            if (remoteConfig8 != null) {
                z3 = remoteConfig8.getBoolean("key_show_native_sort");
            } else {
                z3 = false;
            }
            remoteConfigManager.showSortNativeAd = z3;
            FirebaseRemoteConfig remoteConfig9 = remoteConfigManager.remoteConfig;
            boolean z4;
            if (remoteConfig9 != null) {
                z4 = remoteConfig9.getBoolean("key_show_text_month");
            } else {
                z4 = true;
            }
            remoteConfigManager.showSplash = z4;
            FirebaseRemoteConfig remoteConfig10 = remoteConfigManager.remoteConfig;
            boolean z5;
            if (remoteConfig10 != null) {
                z5 = remoteConfig10.getBoolean("key_just_show_month");
            } else {
                z5 = true;
            }
            remoteConfigManager.isPremium = z5;
            FirebaseRemoteConfig remoteConfig11 = remoteConfigManager.remoteConfig;
            boolean z6;
            if (remoteConfig11 != null) {
                z6 = remoteConfig11.getBoolean("key_sub_id_on_back_premium");
            } else {
                z6 = true;
            }
            remoteConfigManager.showBanner = z6;
            FirebaseRemoteConfig remoteConfig12 = remoteConfigManager.remoteConfig;
            boolean z7;
            if (remoteConfig12 != null) {
                z7 = remoteConfig12.getBoolean("key_hide_system_bar");
            } else {
                z7 = true;
            }
            remoteConfigManager.showInterstitial = z7;
            FirebaseRemoteConfig remoteConfig13 = remoteConfigManager.remoteConfig;
            boolean z8;
            if (remoteConfig13 != null) {
                z8 = remoteConfig13.getBoolean("key_show_native_setting");
            } else {
                z8 = true;
            }
            remoteConfigManager.showSettingsNativeAd = z8;
            FirebaseRemoteConfig remoteConfig14 = remoteConfigManager.remoteConfig;
            boolean z9;
            if (remoteConfig14 != null) {
                z9 = remoteConfig14.getBoolean("key_choose_language");
            } else {
                z9 = true;
            }
            remoteConfigManager.chooseLanguage = z9;
            FirebaseRemoteConfig remoteConfig15 = remoteConfigManager.remoteConfig;
            boolean z10;
            if (remoteConfig15 != null) {
                z10 = remoteConfig15.getBoolean("key_show_preview_native");
            } else {
                z10 = false;
            }
            remoteConfigManager.showPreview = z10;
            FirebaseRemoteConfig remoteConfig16 = remoteConfigManager.remoteConfig;
            if (remoteConfig16 != null) {
                remoteConfig16.getBoolean("key_show_native_exit");
            }
            FirebaseRemoteConfig remoteConfig17 = remoteConfigManager.remoteConfig;
            boolean z11;
            if (remoteConfig17 != null) {
                z11 = remoteConfig17.getBoolean("key_use_collapse_banner");
            } else {
                z11 = false;
            }
            remoteConfigManager.useCollapsibleBanner = z11;
            // getString returns an empty string rather than null for an absent key. The fixed ad
            // unit string is therefore used only when remoteConfig itself is null, and an empty
            // fetched value is kept as it is.
            FirebaseRemoteConfig remoteConfig18 = remoteConfigManager.remoteConfig;
            String str;
            if (remoteConfig18 != null) {
                str = remoteConfig18.getString("key_ad_native_id_in_home");
            } else {
                str = null;
            }
            if (str == null) {
                str = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            }
            remoteConfigManager.homeNativeAdUnitId = str;
            FirebaseRemoteConfig remoteConfig19 = remoteConfigManager.remoteConfig;
            if (remoteConfig19 != null) {
                remoteConfig19.getString("key_interstitial_splash_id");
            }
            FirebaseRemoteConfig remoteConfig20 = remoteConfigManager.remoteConfig;
            boolean z12;
            if (remoteConfig20 != null) {
                z12 = remoteConfig20.getBoolean("key_show_ic_back");
            } else {
                z12 = true;
            }
            remoteConfigManager.showBackIcon = z12;
            FirebaseRemoteConfig remoteConfig21 = remoteConfigManager.remoteConfig;
            // supportBannerCountries, applyTextCountries and showPreviewCountries store the raw
            // fetched strings, which are empty without remoteConfig; no splitting or checking
            // happens here.
            String str2;
            if (remoteConfig21 != null) {
                str2 = remoteConfig21.getString("key_list_support_banner_id");
            } else {
                str2 = null;
            }
            if (str2 == null) {
                str2 = "";
            }
            remoteConfigManager.supportBannerCountries = str2;
            FirebaseRemoteConfig remoteConfig22 = remoteConfigManager.remoteConfig;
            String str3;
            if (remoteConfig22 != null) {
                str3 = remoteConfig22.getString("key_list_use_apply_text");
            } else {
                str3 = null;
            }
            if (str3 == null) {
                str3 = "";
            }
            remoteConfigManager.applyTextCountries = str3;
            FirebaseRemoteConfig remoteConfig23 = remoteConfigManager.remoteConfig;
            String str4;
            if (remoteConfig23 != null) {
                str4 = remoteConfig23.getString("key_list_show_preview");
            } else {
                str4 = null;
            }
            if (str4 == null) {
                str4 = "";
            }
            remoteConfigManager.showPreviewCountries = str4;
            FirebaseRemoteConfig remoteConfig24 = remoteConfigManager.remoteConfig;
            long timeout;
            if (remoteConfig24 != null) {
                timeout = remoteConfig24.getLong("key_count_act_show_ad");
            } else {
                // Without remoteConfig, timeoutSeconds falls back to 4 and stays a long, unlike
                // fullAdIntervalSeconds.
                timeout = 4L;
            }
            remoteConfigManager.timeoutSeconds = timeout;
            FirebaseRemoteConfig remoteConfig25 = remoteConfigManager.remoteConfig;
            String str5 = null;
            if (remoteConfig25 != null) {
                str5 = remoteConfig25.getString("key_prod_sub_id");
            }
            // Without remoteConfig, productId becomes the literal text key_prod_sub_id, the key
            // name itself.
            if (str5 == null) {
                str5 = "key_prod_sub_id";
            }
            remoteConfigManager.productId = str5;
            FirebaseRemoteConfig remoteConfig26 = remoteConfigManager.remoteConfig;
            boolean z13;
            if (remoteConfig26 != null) {
                z13 = remoteConfig26.getBoolean("key_remote_show_prod");
            } else {
                z13 = true;
            }
            remoteConfigManager.enableFirebase = z13;
            FirebaseRemoteConfig remoteConfig27 = remoteConfigManager.remoteConfig;
            boolean z14;
            if (remoteConfig27 != null) {
                z14 = remoteConfig27.getBoolean("key_replace_app_open_by_interstitial_ad");
            } else {
                z14 = true;
            }
            remoteConfigManager.replaceAppOpenByInterstitial = z14;
            FirebaseRemoteConfig remoteConfig28 = remoteConfigManager.remoteConfig;
            boolean z15;
            if (remoteConfig28 != null) {
                z15 = remoteConfig28.getBoolean("key_show_pro_at_save");
            } else {
                z15 = true;
            }
            remoteConfigManager.showProAtSave = z15;
        }
    }
}
