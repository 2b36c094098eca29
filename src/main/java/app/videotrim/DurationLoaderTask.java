package app.videotrim;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import app.binding.TrimVideoBinding;

import com.beldarex.videomaker.custom_view.CropVideoTimeView;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.math.MathKt;

public final class DurationLoaderTask implements Runnable {
    public final TrimVideoFragment fragment;
    public final String videoPath;

    public DurationLoaderTask(TrimVideoFragment trimVideoFragment, String videoPath) {
        this.fragment = trimVideoFragment;
        this.videoPath = videoPath;
    }

    @Override
    public final void run() {
        CropVideoTimeView cropVideoTimeView = ((TrimVideoBinding) this.fragment.getBinding()).cropTimeView;

        Context context = this.fragment.requireContext();
        // The width is the screen width minus 76 dp scaled by density, rounded to whole pixels.
        // For example, 76 × 2.0 = 152.
        int previewWidth = context.getResources().getDisplayMetrics().widthPixels - MathKt.roundToInt(76.0f * context.getResources().getDisplayMetrics().density);
        long duration = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.release();
            // Missing metadata becomes "-1", so setMax gets -1. A parse or retriever exception
            // leaves duration at 0.
            extractMetadata = extractMetadata == null ? "-1" : extractMetadata;

            // total duration
            duration = Integer.parseInt(extractMetadata);
        } catch (Exception unused) {
        }
        // total duration
        cropVideoTimeView.setMax((int) duration);
        // The view stores the job so that TrimPlayerFragment.onDestroy can cancel it.
        cropVideoTimeView.loadVideoImagePreview(new ArrayList<>(Collections.singletonList(videoPath)), previewWidth);
    }
}
