package previewpage;

import androidx.viewpager.widget.ViewPager;

import com.beldarex.videomaker.ui.preview.PreviewActivity;

/** Keeps PreviewActivity.currentPage on the page shown, so that Next goes on from there. */
public final class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PreviewActivity activity;

    public PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }
}
