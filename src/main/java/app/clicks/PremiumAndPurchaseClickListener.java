/*
 * Dispatches four unrelated clicks by caseIndex. Case 0 opens the premium screen for a result.
 * Case 1 starts a purchase once product data is shown. Case 2 sends the sticker fragment's host a
 * back press. Any other value toggles the selected audio in the stored favorites list. The toggle
 * loads the list, removes or appends the entry, writes the whole list back as JSON to shared
 * preferences, then broadcasts the change and updates the favorite icon.
 */
package app.clicks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.data.AudioData;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import app.billing.BillingManager;
import app.binding.ProgressListBinding;
import app.fragments.BaseBindingFragment;
import app.fragments.StickerFragment;
import app.media.MusicFavoritesKt;
import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonIOException;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex must match the cast of target. Case 0 needs a BaseVideoMaker, 1 a ProdActivity, 2 a
 * StickerFragment, and any other value a SelectMusicActivity.
 */
public final class PremiumAndPurchaseClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public PremiumAndPurchaseClickListener(Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (caseIndex) {
            case 0: {
                final BaseVideoMaker baseVideoMaker = (BaseVideoMaker) target;
                final int PLACEHOLDER_INDEX = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                // The result comes back to baseVideoMaker under its vipRequestCode.
                baseVideoMaker.startActivityForResult(new Intent(baseVideoMaker, PremiumActivity.class), baseVideoMaker.getVipRequestCode());
                break;
            }
            case 1: {
                final ProdActivity prodActivity = (ProdActivity) target;
                final int DEFAULT_REQUEST_CODE = ProdActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                // A visible subtitleText is taken as the sign that product data is ready. Until
                // then, the click only shows the loading toast.
                if (((ProgressListBinding) prodActivity.getBinding()).subtitleText.getVisibility() == View.VISIBLE) {
                    ProductDetails prodProduct = prodActivity.selectedProduct;
                    // While selectedProduct is null nothing happens. Once it is set, the analytics
                    // event is logged before billingManager is checked, so the event is recorded
                    // even when no purchase starts.
                    if (prodProduct != null) {
                        FirebaseAnalytics.getInstance(prodActivity).logEvent("vm_event_prod_start_buy", null);
                        BillingManager billingManager = prodActivity.billingManager;
                        if (billingManager != null) {
                            billingManager.startPurchase(prodActivity, prodProduct);
                        }
                    }
                } else {
                    Toast.makeText(prodActivity, prodActivity.getString(R.string.text_loading), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                BaseBindingFragment baseBindingFragment = (StickerFragment) target;
                final int defaultMode = StickerFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(baseBindingFragment, "this$0");
                // Back goes through the host activity's dispatcher so that its registered
                // callbacks run. Without a host activity, the click does nothing.
                ComponentActivity componentActivity = baseBindingFragment.hostActivity;
                if (componentActivity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                break;
            }
            default:
                boolean wasFavorite = false;
                final SelectMusicActivity selectMusicActivity = (SelectMusicActivity) target;
                final int initialValue = SelectMusicActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(selectMusicActivity, "this$0");
                // The favorites list is loaded fresh on every click. The selected audio is matched
                // by path, and only the first match is used.
                ArrayList<AudioData> loadFavoriteAudios = MusicFavoritesKt.loadFavoriteAudios();
                Iterator<AudioData> it = loadFavoriteAudios.iterator();

                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AudioData next = it.next();
                    String path = next.getPath();
                    AudioData audioData = selectMusicActivity.selectedAudio;
                    // areEqual accepts nulls. With no selectedAudio the compared path is null, so
                    // only a favorite whose own path is null would match.
                    if (Intrinsics.areEqual(path, audioData != null ? audioData.getPath() : null)) {
                        loadFavoriteAudios.remove(next);
                        wasFavorite = true;
                        // Breaking right after remove keeps the iterator from advancing over a
                        // list that has just changed. wasFavorite decides which branch runs below.
                        break;
                    }
                }
                if (wasFavorite) {
                    Gson gsonBuilderHelper = new Gson();
                    Class<?> type = loadFavoriteAudios.getClass();
                    StringWriter jsonWriter = new StringWriter();
                    try {
                        // lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        JsonWriter jsonWriterHelper = new JsonWriter(jsonWriter);
                        jsonWriterHelper.setSerializeNulls(false);
                        // Gson writes the list with its runtime class and leaves null fields out.
                        // The output goes into the StringWriter that is read on the next line.
                        gsonBuilderHelper.toJson(loadFavoriteAudios, type, jsonWriterHelper);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    String json = jsonWriter.toString();
                    Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
                    // Mode 0 is MODE_PRIVATE. apply writes in the background and replaces the
                    // whole stored JSON under the favorites key.
                    SharedPreferences sharedPreferences = VideoMakerApplication.getAppContext().getSharedPreferences("video_maker_preference", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putString("com.beldarex.video.photoslideshow.videomaker.pref_music_favorite_list_1", json).apply();
                } else {
                    AudioData selectedAudio = selectMusicActivity.selectedAudio;
                    // With no selected audio and no match, nothing is saved, but the broadcast and
                    // icon update below still run.
                    if (selectedAudio != null) {
                        loadFavoriteAudios.add(selectedAudio);
                        Gson gsonBuilderHelper = new Gson();
                        Class<?> type = loadFavoriteAudios.getClass();
                        StringWriter jsonWriter = new StringWriter();
                        try {
                            // lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonWriter jsonWriterHelper = new JsonWriter(jsonWriter);
                            jsonWriterHelper.setSerializeNulls(false);
                            gsonBuilderHelper.toJson(loadFavoriteAudios, type, jsonWriterHelper);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        String json = jsonWriter.toString();
                        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
                        SharedPreferences sharedPreferences = VideoMakerApplication.getAppContext().getSharedPreferences("video_maker_preference", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putString("com.beldarex.video.photoslideshow.videomaker.pref_music_favorite_list_1", json).apply();
                    }
                }
                // Both branches end here. The broadcast tells receivers that favorites changed,
                // and the icon turns off when an entry was removed and on otherwise.
                selectMusicActivity.sendBroadcast(new Intent("action_update_favorite"));
                selectMusicActivity.setFavoriteIcon(!wasFavorite);
                break;
        }
    }
}
