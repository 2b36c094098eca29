/*
 * Applies edits from a CropVideoTimeView to one CropRange held by reference, so the changes reach
 * every holder of that object. Every thumb move or release first resets the play button through
 * the maker, and only releases write values. The left release stores the start and seeks there,
 * while the right release stores the end without seeking. Trim-range and progress events are
 * ignored.
 */
package app.clicks;

import android.view.View;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;

import java.util.Objects;

import app.registry.CropRange;

/**
 * Writes the thumb positions of the crop time view back to a sticker's
 * crop range and resets the play button while the thumbs move.
 */
public final class CropTimeListener implements CropVideoTimeView.OnChangeListener {
    public final BaseVideoMaker maker;
    public final View view;
    public final CropRange item;
    public final int stickerId;

    public CropTimeListener(BaseVideoMaker maker, View view, CropRange cropRange, int stickerId) {
        this.maker = maker;
        this.view = view;
        this.item = cropRange;
        this.stickerId = stickerId;
    }

    @Override
    public void onTrimRangeChanged(float startTime, float endTime) {
    }

    @Override
    public void onLeftThumbReleased(float startTime) {
        BaseVideoMaker.resetPlayButton(this.maker, this.view);
        // The float is truncated toward zero, so a release at 1234.9 stores 1234.
        this.item.toStart = (int)startTime;
        int historySize = this.maker.historyItems.size();
        for (int index = 0; index < historySize; index++) {
            if (this.maker.historyItems.get(index).id == this.stickerId) {
                Objects.requireNonNull(this.maker.historyItems.get(index));
            }
        }
        // Seeking to the stored start lets the preview show the new beginning of the range.
        this.maker.seekTo(this.item.toStart);
    }

    @Override
    public void onLeftThumbMoved(float startTime) {
        BaseVideoMaker.resetPlayButton(this.maker, this.view);
    }

    @Override
    public void onProgressReleased(float currentTime) {
    }

    @Override
    public void onProgressMoved(float currentTime) {
    }

    @Override
    public void onRightThumbReleased(float endTime) {
        BaseVideoMaker.resetPlayButton(this.maker, this.view);
        this.item.toEnd = (int)endTime;
        int historySize = this.maker.historyItems.size();
        for (int index = 0; index < historySize; index++) {
            if (this.maker.historyItems.get(index).id == this.stickerId) {
                Objects.requireNonNull(this.maker.historyItems.get(index));
            }
        }
    }

    @Override
    public void onRightThumbMoved(float endTime) {
        BaseVideoMaker.resetPlayButton(this.maker, this.view);
    }
}
