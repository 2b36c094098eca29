package app.videotrim;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import app.binding.TrimVideoBinding;

import com.beldarex.videomaker.custom_view.CropVideoTimeView;

import app.editor.LoadImageCoroutine;

import coroutines.g0_2;

public final class DurationLoaderTask implements Runnable {
    public final TrimVideoFragment fragment;
    public final String videoPath;

    public DurationLoaderTask(TrimVideoFragment trimVideoFragment, String videoPath) {
        this.fragment = trimVideoFragment;
        this.videoPath = videoPath;
    }

    @Override
    public final void run() {
        CropVideoTimeView cropVideoTimeView = ((TrimVideoBinding) this.fragment.getBinding()).cropVideoTimeView;

        Context context = this.fragment.requireContext();
        // The width is the screen width minus 76 dp scaled by density, passed through y9.a_2.y.
        // For example, 76 × 2.0 = 152.
        int dpToPx = context.getResources().getDisplayMetrics().widthPixels - y9.a_2.y(76.0f * context.getResources().getDisplayMetrics().density);
        String str = this.videoPath;
        long j = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(str);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            // Missing metadata becomes "-1", so setMax gets -1. A parse or retriever exception
            // leaves j at 0.
            extractMetadata = extractMetadata == null ? "-1" : extractMetadata;

            // total duration
            j = (long) Integer.parseInt(extractMetadata);
        } catch (Exception unused) {
        }
        int i = (int) j;
        // total duration
        cropVideoTimeView.setMax(i);
        // The job is stored on the view so that TrimPlayerFragment.onDestroy can cancel it.
        cropVideoTimeView.loadJob = e.a_2.a(e0.b_2.a(g0_2.b), null, 0, new LoadImageCoroutine(cropVideoTimeView, dpToPx, str, null), 3, null);
    }
}
