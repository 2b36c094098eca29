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

import q6.o_2;
import q6.s_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One target object serves several callback interfaces. Each method casts it to its own type, so
 * an instance must only be registered for the callback whose type matches its target, or the cast
 * throws ClassCastException.
 */
public final class MultiCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, Toolbar.OnMenuItemClickListener, OnCompleteListener {

    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    /**
     * Sends one gzip-compressed JSON POST and turns the outcome into a result holding a status
     * code, an optional redirect URL and a long value. Network failures while writing become 500,
     * and other write or encoding failures become 400.
     */
    public Object sendRequest(Object obj) throws IOException {
        p6.b_2 cctBackend = (p6.b_2) this.target;
        p6.b_2.a_2 request = (p6.b_2.a_2) obj;
        Objects.requireNonNull(cctBackend);
        v6.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // 30000 ms is a 30-second connect limit; the read limit comes from the backend instead.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctBackend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. 301, 302 and 307 are handed back with their Location so
        // the caller decides whether to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        // Must stay in step with the GZIPOutputStream that wraps the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.c;
        // The API key header is sent only when one is set; with null the request goes out without
        // it.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only opening and writing the request body map to the 500/400 results; reading the response may throw.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    yb.a_2 encoder = cctBackend.a;
                    o_2 eventBatch = request.b;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    ac.e_2 encoderConfig = ((ac.d_2) encoder).a;
                    ac.f_2 jsonWriter = new ac.f_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                    jsonWriter.e(eventBatch, false);
                    jsonWriter.g();
                    jsonWriter.b.flush();
                } catch (Throwable th) {
                    try {
                        // On failure the gzip stream is still closed, and any close error is
                        // attached as suppressed so the original cause is what propagates.
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer, so it has to happen before the
                // response is read. bufferedWriter itself is never closed, so its content reaches
                // the stream only through the flush above.
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            v6.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new p6.b_2.b_3(500, null, 0L);
        } catch (yb.c_2 | IOException e2) {
            v6.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new p6.b_2.b_3(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        v6.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
        v6.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        v6.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only these three codes count as redirects; 303 and 308 fall through to the plain status
        // path.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-200 status, 4xx and 5xx included, returns without reading the body
                // and with 0 as the long value.
                return new p6.b_2.b_3(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            p6.b_2.b_3 response;
            try {
                InputStream responseStream;
                // Accept-Encoding is set by hand, so the body is unwrapped here only when the
                // server declares gzip, and passed through unchanged otherwise.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    responseStream = new GZIPInputStream(inputStream);
                } else {
                    responseStream = inputStream;
                }
                try {
                    // The long value in the result comes from the parsed response body. Only a 200
                    // carries a value other than 0.
                    long waitMillis = ((q6.m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                    response = new p6.b_2.b_3(responseCode, null, waitMillis);
                } catch (Throwable th) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // Location is read only for redirects; it becomes the result's URL so the caller can
        // resend there.
        return new p6.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The target must be a ListenerAdapter, as the cast below shows. The update error goes to
        // the same handler used after the consent form, so ad loading still starts when the
        // consent update fails.
        ConsentHelper.ConsentCallback consentCallback = (ConsentHelper.ConsentCallback) this.target;
        Intrinsics.checkNotNullParameter(consentCallback, "$onConsentGatheringCompleteListener");
        ((ListenerAdapter) consentCallback).onConsentGathered(formError);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home item acts, showing an ad first and then running HomeLaunchAction.
        // Returning false for every item, home included, tells the toolbar the click was not
        // consumed.
        RenderActivity renderActivity = (RenderActivity) this.target;
        int i = RenderActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(renderActivity, "this$0");
        if (menuItem.getItemId() == R.id.item_home) {
            renderActivity.showAdThen(renderActivity.getAdType(), true, new HomeLaunchAction(renderActivity));
        }
        return false;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.target;
        Intrinsics.checkNotNullParameter(remoteConfigManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed fetch leaves every field as it was; nothing is reset.
        if (task.isSuccessful()) {
            Boolean bool = (Boolean) task.getResult();
            // The fallback values in this method apply only when remoteConfig is null.
            // FirebaseRemoteConfig itself returns false, 0 or an empty string for a key it has no
            // value for, so a missing key yields those, not the defaults written here.
            FirebaseRemoteConfig remoteConfig = remoteConfigManager.remoteConfig;
            if (remoteConfig != null) {
                remoteConfig.getBoolean("key_show_interstitial_ad_splash");
            }
            FirebaseRemoteConfig remoteConfig2 = remoteConfigManager.remoteConfig;
            Number number;
            if (remoteConfig2 != null) {
                number = remoteConfig2.getLong("key_time_show_full_ad");
            } else {
                MediaConstants mediaConstants = MediaConstants.INSTANCE;
                number = MediaConstants.minDurationSeconds;
            }
            // getLong is narrowed with intValue. 30 stays 30, but a value above 2147483647 wraps
            // around.
            remoteConfigManager.cacheMode = number.intValue();
            FirebaseRemoteConfig remoteConfig3 = remoteConfigManager.remoteConfig;
            if (remoteConfig3 != null) {
                remoteConfig3.getBoolean("key_show_add_from_start");
            }
            FirebaseRemoteConfig remoteConfig4 = remoteConfigManager.remoteConfig;
            if (remoteConfig4 != null) {
                remoteConfig4.getBoolean("key_remove_nab");
            }
            FirebaseRemoteConfig remoteConfig5 = remoteConfigManager.remoteConfig;
            boolean z;
            if (remoteConfig5 != null) {
                z = remoteConfig5.getBoolean("key_show_prod_1");
            } else {
                // With no remoteConfig, isFailed defaults to true. The flags below mix true and
                // false defaults, so each one has to be checked on its own.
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
            remoteConfigManager.isLoading = z2;
            FirebaseRemoteConfig remoteConfig8 = remoteConfigManager.remoteConfig;
            boolean z3;
            if (remoteConfig8 != null) {
                z3 = remoteConfig8.getBoolean("key_show_native_sort");
            } else {
                z3 = false;
            }
            remoteConfigManager.isRated = z3;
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
            remoteConfigManager.showRewarded = z8;
            FirebaseRemoteConfig remoteConfig14 = remoteConfigManager.remoteConfig;
            boolean z9;
            if (remoteConfig14 != null) {
                z9 = remoteConfig14.getBoolean("key_choose_language");
            } else {
                z9 = true;
            }
            remoteConfigManager.showNative = z9;
            FirebaseRemoteConfig remoteConfig15 = remoteConfigManager.remoteConfig;
            boolean z10;
            if (remoteConfig15 != null) {
                z10 = remoteConfig15.getBoolean("key_show_preview_native");
            } else {
                z10 = false;
            }
            remoteConfigManager.showAppOpen = z10;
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
            remoteConfigManager.enableAds = z11;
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
            remoteConfigManager.bannerAdUnitId = str;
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
            remoteConfigManager.enableTracking = z12;
            FirebaseRemoteConfig remoteConfig21 = remoteConfigManager.remoteConfig;
            String str2;
            if (remoteConfig21 != null) {
                str2 = remoteConfig21.getString("key_list_support_banner_id");
            } else {
                str2 = null;
            }
            if (str2 == null) {
                str2 = "";
            }
            remoteConfigManager.message = str2;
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
            remoteConfigManager.subtitle = str3;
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
            remoteConfigManager.footer = str4;
            FirebaseRemoteConfig remoteConfig24 = remoteConfigManager.remoteConfig;
            long timeout;
            if (remoteConfig24 != null) {
                timeout = remoteConfig24.getLong("key_count_act_show_ad");
            } else {
                // Without remoteConfig, timeoutSeconds falls back to 4 and stays a long, unlike
                // cacheMode.
                timeout = 4L;
            }
            remoteConfigManager.timeoutSeconds = timeout;
            FirebaseRemoteConfig remoteConfig25 = remoteConfigManager.remoteConfig;
            String str5 = null;
            if (remoteConfig25 != null) {
                str5 = remoteConfig25.getString("key_prod_sub_id");
            }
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
