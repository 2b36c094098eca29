package app.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adjust.AdjustAdapter;
import app.adjust.AdjustData;
import app.binding.RecyclerPanelBinding;
import app.studio.list.LookupFilterAdapter;
import model.ClipSummary;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts one RecyclerView of lookups. A tap is reported through filterListener and kept in
 * selectedLookup, so a rebuilt view can reselect it.
 */
public final class FilterFragment extends BaseBindingFragment {

    public LookupFilterAdapter lookupAdapter;
    public FilterFragment.FilterListener filterListener;
    public ClipSummary selectedLookup;

    /**
     * Any failure is printed and swallowed rather than thrown. That includes calling this before
     * initViews has created the adapter.
     */
    public final void showLookupItem(ClipSummary clipSummary) {
        try {
            LookupFilterAdapter lookupFilterAdapter = this.lookupAdapter;
            if (lookupFilterAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLookupListAdapter");
                throw null;
            }
            lookupFilterAdapter.selectItem(clipSummary);
            ((RecyclerPanelBinding) getBinding()).recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FilterListener {
        void onFilterSelected(AdjustData adjustData);

        void onGroupSelected(AdjustAdapter.AdjustItem adjustItem);

        void onLookupSelected(ClipSummary clipSummary);

        void onRangeChanged(int i, int i2);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_filter, viewGroup, false);
        // A layout without recycleViewFilter fails at once, with the resource name in the message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycleViewFilter);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycleViewFilter)));
        }
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        return new RecyclerPanelBinding(relativeLayout, relativeLayout, recyclerView);
    }

    @Override
    public void initViews() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.lookupAdapter = new LookupFilterAdapter(requireContext, 1, new LookupFilterAdapter.OnFilterSelectListener() {
            @Override
            public void onItemSelected(ClipSummary lookupNew) {
                FilterFragment filterFragment = FilterFragment.this;
                FilterListener filterListener = filterFragment.filterListener;
                // With no listener attached, the tap is dropped and selectedLookup keeps its old
                // value. The field then never differs from what the listener was last told.
                if (filterListener != null) {
                    filterFragment.selectedLookup = lookupNew;
                    filterListener.onLookupSelected(lookupNew);
                }
            }
        });
        LookupFilterAdapter lookupFilterAdapter = this.lookupAdapter;
        // Reapplies the remembered selection to the new adapter before it is attached.
        // selectedLookup is null unless it was set earlier.
        lookupFilterAdapter.selectItem(selectedLookup);
        ((RecyclerPanelBinding) getBinding()).recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = ((RecyclerPanelBinding) getBinding()).recyclerView;
        LookupFilterAdapter lookupFilterAdapter2 = this.lookupAdapter;
        if (lookupFilterAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLookupListAdapter");
            throw null;
        }
        recyclerView.setAdapter(lookupFilterAdapter2);
        RecyclerView recyclerView2 = ((RecyclerPanelBinding) getBinding()).recyclerView;
        getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(0, false));
    }

}
