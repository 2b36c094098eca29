package app.videotrim;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.MediaData;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.ExportModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** Job 8: the video tools Home opens (trim/cut, join, add music), each handing RenderActivity its FFmpeg job. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        // The host's disk as the app's free-space check sees it: 1 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                1 << 20, 1 << 18, 1 << 18);
    }

    @Test
    public void trimFromHomeExportsTheChosenRange() throws Exception {
        String video = makeVideo("clip.mp4", 4, true);
        SelectMediaActivity picker = pick(R.id.imageTrimVideo, video);
        TrimVideoFragment trim = (TrimVideoFragment) waitForFragment(picker);
        assertEquals(4000, trim.endPosition);

        trim.startPosition = 1000;
        trim.endPosition = 3000;
        ExportModel model = save(picker, trim.getBinding().toolbarBinding.toolbar);
        assertEquals(0, model.exportType);
        assertEquals(2000, model.totalDuration);
        assertEquals(video, model.videoPreview);
        assertEquals(0, FFmpeg.execute(model.command));
        assertEquals(2.0, durationSeconds(model.exportTempPath), 0.3);
    }

    // ---- helpers

    /** Home -> the tool's button -> the picker, which is handed one video as if tapped in its grid. */
    private SelectMediaActivity pick(int toolId, String video) {
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        home.findViewById(toolId).performClick();
        SelectMediaActivity picker = (SelectMediaActivity) next(home);
        tap(picker, video);
        return picker;
    }

    private static void tap(SelectMediaActivity picker, String video) {
        picker.getMediaCountAdapter().setData(Collections.singletonList(
                new MediaData(0L, video, new File(video).getName(), 1, "0", "videos", 4000L, 0, 0)));
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        grid.setVisibility(android.view.View.VISIBLE);
        idle();
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static Fragment waitForFragment(SelectMediaActivity picker) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Fragment fragment = picker.getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (fragment != null) {
                return fragment;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no tool screen opened");
    }

    /** Save from the tool's toolbar; an unpaid user passes the paywall (closed) and gets the export. */
    private static ExportModel save(Activity host, androidx.appcompat.widget.Toolbar toolbar) {
        toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        idle();
        ShadowActivity shadow = shadowOf(host);
        Intent paywall = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(ProdActivity.class.getName(), paywall.getComponent().getClassName());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        Intent render = shadow.getNextStartedActivity();
        assertEquals(RenderActivity.class.getName(), render.getComponent().getClassName());
        assertEquals(1, render.getIntExtra("extra_render_type", 0));
        return (ExportModel) render.getSerializableExtra("extra_render_model");
    }

    private String makeVideo(String name, int seconds, boolean audio) throws Exception {
        String path = new File(folder.getRoot(), name).getAbsolutePath();
        List<String> cmd = new ArrayList<>(Arrays.asList("-y", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=160x120:rate=10"));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", path));
        assertEquals(0, FFmpeg.execute(cmd.toArray(new String[0])));
        // Robolectric's MediaMetadataRetriever reads nothing itself: it is told the real duration.
        String ms = String.valueOf(Math.round(durationSeconds(path) * 1000));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(path)), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        return path;
    }

    static double durationSeconds(String path) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, p.waitFor());
        return Double.parseDouble(out);
    }
}
