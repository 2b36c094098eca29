/*
 * Shows a five-column grid of stickers taken from the string list passed in the arguments under
 * "EXTRA_LIST_STICKER". initViews copies that list into stickerList, builds a StickerAdapter that
 * reports picks to stickerListener, and attaches it to the RecyclerView that createBinding found.
 * stickerListener is copied into the adapter only at that moment, so it has to be set before
 * initViews runs.
 */
package app.fragments;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerOnlyBinding;
import app.picker.StickerAdapter;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.util.ArrayList;

public final class StickerChildFragment extends BaseBindingFragment {

    public StickerAdapter stickerAdapter;

    public StickerAdapter.OnStickerSelectedListener stickerListener;
    /**
     * Lives across initViews calls and is cleared only when arguments exist, so without arguments
     * it keeps whatever it held before.
     */
    public ArrayList<String> stickerList = new ArrayList<>();

    @Override
    public void initViews() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            stickerList.clear();
            // With arguments but no list under this key, stickerList is left empty.
            ArrayList<String> stickers = bundle.getStringArrayList("EXTRA_LIST_STICKER");
            if (stickers != null) {
                stickerList.addAll(stickers);
            }
        }


        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        StickerAdapter stickerAdapter = new StickerAdapter(context);
        stickerAdapter.listener = stickerListener;
        this.stickerAdapter = stickerAdapter;
        stickerAdapter.replaceItems(stickerList);
        ((RecyclerOnlyBinding) getBinding()).recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = ((RecyclerOnlyBinding) getBinding()).recyclerView;
        Context context2 = this.requireContext();
        // Five stickers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context2, 5));
        recyclerView = ((RecyclerOnlyBinding) getBinding()).recyclerView;
        StickerAdapter adapter;
        adapter = this.stickerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childStickerAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without attaching; container only supplies layout parameters.
        View rootView = layoutInflater.inflate(R.layout.fragment_sticker_child, container, false);
        String missingId;
        int recyclerId = R.id.recycleViewSticker;
        RecyclerView recycleViewSticker = (RecyclerView) ViewBindings.findChildViewById(rootView, recyclerId);
        if (recycleViewSticker == null) {
            missingId = rootView.getResources().getResourceName(recyclerId);
            // A missing RecyclerView fails at once, naming its resource id.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new RecyclerOnlyBinding((ConstraintLayout) rootView, recycleViewSticker);
        }
    }
}
