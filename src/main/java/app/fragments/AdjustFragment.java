package app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.AdjustAdapter;
import app.adjust.AdjustData;
import app.adjust.AdjustListener;
import app.binding.RecyclerLayoutBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.util.List;

public final class AdjustFragment extends BaseBindingFragment {
    public FilterFragment.FilterListener filterListener;
    public AdjustAdapter adjustAdapter;
    public AdjustData adjustData;

    public AdjustFragment() {
        // Starts from neutral values, so initViews has data even when newInstance was not used.
        this.adjustData = new AdjustData();
    }

    /**
     * The bundle stays empty. Data and listener are kept only in the fields set here.
     */
    public static final AdjustFragment newInstance(AdjustData adjustData, FilterFragment.FilterListener iFilterListener) {
        Intrinsics.checkNotNullParameter(adjustData, "adjustData");
        Intrinsics.checkNotNullParameter(iFilterListener, "iFilterListener");
        Bundle args = new Bundle();
        AdjustFragment fragment = new AdjustFragment();
        fragment.setArguments(args);
        fragment.adjustData = adjustData;
        fragment.filterListener = iFilterListener;
        return fragment;
    }

    @Override
    public void initViews() {
        // Throws if the fragment is not attached to a context.
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AdjustListener listener = new AdjustListener() {
            @Override
            public void onAdjustDataChanged(AdjustData adjustData) {
                // Keeps the latest values so a later initViews rebuilds the items from them.
                // Forwarding is skipped when no listener is set.
                AdjustFragment.this.adjustData = adjustData;
                FilterFragment.FilterListener filterListener = AdjustFragment.this.filterListener;
                if (filterListener != null) {
                    filterListener.onFilterSelected(adjustData);
                }

            }

            @Override
            public void onSelected(AdjustAdapter.AdjustItem adjustModel) {
                Intrinsics.checkNotNullParameter(adjustModel, "adjustModel");
                FilterFragment.FilterListener filterListener = AdjustFragment.this.filterListener;
                if (filterListener != null) {
                    filterListener.onGroupSelected(adjustModel);
                }

            }
        };
        AdjustAdapter adapter = new AdjustAdapter(context, listener);
        this.adjustAdapter = adapter;
        AdjustData data = this.adjustData;
        Intrinsics.checkNotNullParameter(data, "adjustData");
        // Rebuild the adjustment items from the current values
        adapter.selectedPosition = 0;
        // Clearing first keeps the items from doubling when initViews runs again.
        adapter.items.clear();
        List<AdjustAdapter.AdjustItem> items = adapter.items;

        String brightness = adapter.context.getString(R.string.brightness);
        Intrinsics.checkNotNullExpressionValue(brightness, "context.getString(R.string.brightness)");
        Drawable brightnessIcon = adapter.context.getDrawable(R.drawable.ic_brightness);
        Drawable brightnessSelectedIcon = adapter.context.getDrawable(R.drawable.ic_brightness);
        // Each item gets its current value from data between two constants, -1 and 1 here. The
        // same drawable is loaded for both icon slots.
        items.add(adapter.new AdjustItem(brightness, "brightness", brightnessIcon, brightnessSelectedIcon, -1.0F, data.brightness, 1.0F));

        String contrast = adapter.context.getString(R.string.contrast);
        Intrinsics.checkNotNullExpressionValue(contrast, "context.getString(R.string.contrast)");
        Drawable contrastIcon = adapter.context.getDrawable(R.drawable.ic_contrast);
        Drawable contrastSelectedIcon = adapter.context.getDrawable(R.drawable.ic_contrast);
        items.add(adapter.new AdjustItem(contrast, "contrast", contrastIcon, contrastSelectedIcon, 0.5F, data.contrast, 1.5F));

        String saturation = adapter.context.getString(R.string.saturation);
        Intrinsics.checkNotNullExpressionValue(saturation, "context.getString(R.string.saturation)");
        Drawable saturationIcon = adapter.context.getDrawable(R.drawable.ic_saturation);
        Drawable saturationSelectedIcon = adapter.context.getDrawable(R.drawable.ic_saturation);
        items.add(adapter.new AdjustItem(saturation, "saturation", saturationIcon, saturationSelectedIcon, 0.0F, data.saturation, 2.0F));

        String vignette = adapter.context.getString(R.string.vignette);
        Intrinsics.checkNotNullExpressionValue(vignette, "context.getString(R.string.vignette)");
        Drawable vignetteIcon = adapter.context.getDrawable(R.drawable.ic_vignette);
        Drawable vignetteSelectedIcon = adapter.context.getDrawable(R.drawable.ic_vignette);
        items.add(adapter.new AdjustItem(vignette, "vignette", vignetteIcon, vignetteSelectedIcon, 0.0F, data.vignette, 0.6F));

        String sharpen = adapter.context.getString(R.string.sharpen);
        Intrinsics.checkNotNullExpressionValue(sharpen, "context.getString(R.string.sharpen)");
        Drawable sharpenIcon = adapter.context.getDrawable(R.drawable.ic_sharpen);
        Drawable sharpenSelectedIcon = adapter.context.getDrawable(R.drawable.ic_sharpen);
        items.add(adapter.new AdjustItem(sharpen, "sharpen", sharpenIcon, sharpenSelectedIcon, 0.0F, data.sharpen, 10.0F));

        String temperature = adapter.context.getString(R.string.temp);
        Intrinsics.checkNotNullExpressionValue(temperature, "context.getString(R.string.temp)");
        Drawable temperatureIcon = adapter.context.getDrawable(R.drawable.ic_temperature);
        Drawable temperatureSelectedIcon = adapter.context.getDrawable(R.drawable.ic_temperature);
        // The key is "whitebalance" while the label comes from R.string.temp. The two are set
        // independently.
        items.add(adapter.new AdjustItem(temperature, "whitebalance", temperatureIcon, temperatureSelectedIcon, -1.0F, data.whiteBalance, 1.0F));

        // One full refresh after all six items are added.
        adapter.notifyDataSetChanged();
        ((RecyclerLayoutBinding) this.getBinding()).recyclerView.setHasFixedSize(true);
        ((RecyclerLayoutBinding) this.getBinding()).recyclerView.setAdapter(this.adjustAdapter);
        RecyclerView recyclerView = ((RecyclerLayoutBinding) this.getBinding()).recyclerView;
        this.requireContext();
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(0, false));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_adjust, container, false);
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        String missingId;
        int recyclerId = R.id.recycleViewAdjust;
        RecyclerView recycleViewAdjust = (RecyclerView) ViewBindings.findChildViewById(rootView, recyclerId);
        // Fails at once with the resource name if the layout lacks the list.
        if (recycleViewAdjust == null) {
            missingId = rootView.getResources().getResourceName(recyclerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The same root layout fills both the root and the container slot.
            return new RecyclerLayoutBinding(rootLayout, rootLayout, recycleViewAdjust);
        }
    }
}
