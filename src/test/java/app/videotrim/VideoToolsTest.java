/*
 * Each tool Home opens is driven end to end and its export is run for real. makeVideo uses
 * FFmpeg.execute to write test clips into the temporary folder and tells the shadow
 * MediaMetadataRetriever their durations. pick goes from Home through a tool's button to the
 * picker and taps the clips, and the tool screen opens from there. save uses the toolbar's save
 * item, answers the paywall with a cancel, and takes the ExportModel from the RenderActivity
 * intent. The test runs that model's command and checks the output's length and streams with the
 * system's ffprobe.
 */
package app.videotrim;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.AudioClip;
import app.media2.MediaData;
import app.ui.handlers.AudioMixFragment;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 8: the video tools Home opens (trim/cut, join, add music), each handing RenderActivity its FFmpeg job. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * The clips and the music live here and are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // This runs before each test, so Home's tool buttons open the picker without a permission
        // prompt or a low-space stop.
        Screens.readyForTools();
    }

    @Test
    public void trimFromHomeExportsTheChosenRange() throws Exception {
        String video = makeVideo("clip.mp4", 4, true);
        SelectMediaActivity picker = pick(R.id.imageTrimVideo, video);
        TrimVideoFragment trim = (TrimVideoFragment) waitForFragment(picker);
        // The end starts at the clip's full length, 4000 ms, read from the duration registered by
        // makeVideo.
        assertEquals(4000, trim.endPosition);

        trim.startPosition = 1000;
        trim.endPosition = 3000;
        ExportModel model = save(picker, trim.getBinding().toolbarBinding.toolbar);
        // Keeping 1000 to 3000 ms of a 4 s clip gives 2000 ms, and export type 0 marks a trim.
        assertEquals(0, model.exportType);
        assertEquals(2000, model.totalDuration);
        assertEquals(video, model.videoPreview);
        assertEquals(0, FFmpeg.execute(model.command));
        // The real output is measured, with a 0.3 s tolerance for frame and container rounding.
        assertEquals(2.0, durationSeconds(model.exportTempPath), 0.3);
    }

    @Test
    public void cutOfASilentClipKeepsBothSidesWithoutAudio() throws Exception {
        String video = makeVideo("silent.mp4", 4, false);
        SelectMediaActivity picker = pick(R.id.imageTrimVideo, video);
        TrimVideoFragment trim = (TrimVideoFragment) waitForFragment(picker);
        // The clip was made without an audio input, and the fragment notices that.
        assertTrue(trim.videoSilent);

        // Split mode starts on the middle half of the clip: 1 s to 3 s is cut out.
        trim.getBinding().btnSplit.performClick();
        assertEquals(1000, trim.startPosition);
        assertEquals(3000, trim.endPosition);
        ExportModel model = save(picker, trim.getBinding().toolbarBinding.toolbar);
        // Cutting out 1 s to 3 s leaves 0 to 1 s and 3 to 4 s, which is 2000 ms. The command has
        // to join them without asking for an audio stream that does not exist.
        assertEquals(2000, model.totalDuration);
        assertEquals(0, FFmpeg.execute(model.command));
        assertEquals(2.0, durationSeconds(model.exportTempPath), 0.3);
    }

    @Test
    public void cutFromTheStartKeepsTheRestWithItsSound() throws Exception {
        SelectMediaActivity picker = pick(R.id.imageTrimVideo, makeVideo("clip.mp4", 4, true));
        TrimVideoFragment trim = (TrimVideoFragment) waitForFragment(picker);
        trim.getBinding().btnSplit.performClick();
        // The cut range is set after split mode is turned on, so it replaces the middle half that
        // split mode chose.
        trim.startPosition = 0;
        trim.endPosition = 1000;
        ExportModel model = save(picker, trim.getBinding().toolbarBinding.toolbar);
        // Cutting 0 to 1000 ms from 4 s leaves 3000 ms.
        assertEquals(3000, model.totalDuration);
        assertEquals(0, FFmpeg.execute(model.command));
        assertEquals(3.0, durationSeconds(model.exportTempPath), 0.3);
        // ffprobe prints one codec type per line, so this means one video stream followed by one
        // audio stream.
        assertEquals("video\naudio", streams(model.exportTempPath));
    }

    @Test
    public void aRangeUnderOneSecondIsNotSaved() throws Exception {
        SelectMediaActivity picker = pick(R.id.imageTrimVideo, makeVideo("clip.mp4", 2, true));
        TrimVideoFragment trim = (TrimVideoFragment) waitForFragment(picker);
        // The range is 700 ms, under one second, so saving stops before an export model is built
        // or any screen starts, and shows a toast.
        trim.startPosition = 500;
        trim.endPosition = 1200;
        trim.getBinding().toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        idle();
        assertNull(trim.renderModel);
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.msg_video_duration_equal_0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinFromHomeConcatenatesThePickedClipsInOrder() throws Exception {
        String first = makeVideo("a.mp4", 2, true);
        String second = makeVideo("b.mp4", 3, true);
        SelectMediaActivity picker = pick(R.id.imageJoin, first, second);
        // With clips picked in join mode, start opens the join screen instead of a tool fragment.
        picker.findViewById(R.id.start_button).performClick();
        idle();
        JoinVideoActivity2 join = (JoinVideoActivity2) next(picker);
        // The join screen fills its list off the main thread, so the test polls up to 100 times,
        // 50 ms apart, running the looper each time.
        for (int i = 0; i < 100 && join.mVideoPathList.size() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Arrays.asList(first, second), join.mVideoPathList);

        ExportModel model = save(join, join.getBinding().videoPlayerToolbar.toolbar);
        // Type 1 marks a join, and the real output is 2 s plus 3 s, about 5 s.
        assertEquals(1, model.exportType);
        assertEquals(0, FFmpeg.execute(model.command));
        assertEquals(5.0, durationSeconds(model.exportTempPath), 0.3);
    }

    @Test
    public void joinPreviewOfAClipPickedTwicePlaysOnToTheClipAfterIt() throws Exception {
        String first = makeVideo("a.mp4", 1, true);
        String second = makeVideo("b.mp4", 1, true);
        // The first clip is picked twice, so entries 0 and 1 hold the same path.
        SelectMediaActivity picker = pick(R.id.imageJoin, first, first, second);
        picker.findViewById(R.id.start_button).performClick();
        idle();
        JoinVideoActivity2 join = (JoinVideoActivity2) next(picker);
        // Waits until the player has been given its first item.
        Screens.waitFor(() -> join.player.getCurrentMediaItem() != null);
        assertEquals(Arrays.asList(first, first, second), join.mVideoPathList);

        // Each clip's end moves the preview on to the next clip.
        join.playNextClip();
        // Two steps must land on index 2 and the second file, even though the first two entries
        // have the same path.
        join.playNextClip();
        assertEquals(2, join.currentIndex);
        assertEquals(Uri.fromFile(new File(second)), join.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void addMusicLaysTheChosenTrackUnderTheWholeVideo() throws Exception {
        String video = makeVideo("clip.mp4", 3, false);
        String music = new File(folder.getRoot(), "tune.m4a").getAbsolutePath();
        // A one-second sine tone is written as the music track.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "sine=duration=1", music}));
        SelectMediaActivity picker = pick(R.id.imageAddMusic, video);
        AudioMixFragment mix = (AudioMixFragment) waitForFragment(picker);

        // Save without music only asks for it.
        mix.getBinding().toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        assertEquals(picker.getString(R.string.msg_choose_music), ShadowToast.getTextOfLatestToast());
        assertNull(mix.exportModel);

        mix.getBinding().btnAddMusic.performClick();
        ShadowActivity shadow = shadowOf(picker);
        // The add-music button starts the music picker for a result. The test answers it by hand
        // with the Bundle key and AudioClip the screen reads.
        Intent musicScreen = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectMusicActivity.class.getName(), musicScreen.getComponent().getClassName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY", new AudioClip(music, "", 0, 1000, "tune"));
        shadow.receiveResult(musicScreen, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        idle();

        ExportModel model = save(picker, mix.getBinding().toolbarBinding.toolbar);
        // Type 4 marks a music mix. The output keeps the video's 3 s, even though the tune lasts 1
        // s, and now has an audio stream beside the silent video.
        assertEquals(4, model.exportType);
        assertEquals(0, FFmpeg.execute(model.command));
        assertEquals(3.0, durationSeconds(model.exportTempPath), 0.3);
        assertEquals("video\naudio", streams(model.exportTempPath));
    }

    // ---- helpers

    /** Home -> the tool's button -> the picker, whose grid is handed the videos, each then tapped. */
    private SelectMediaActivity pick(int toolId, String... videos) {
        // Starting a fresh Home for each pick means the next started screen always comes from this
        // Home.
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        home.findViewById(toolId).performClick();
        SelectMediaActivity picker = (SelectMediaActivity) next(home);
        List<MediaData> items = new ArrayList<>();
        for (String video : videos) {
            items.add(new MediaData(0L, video, new File(video).getName(), 1, "0", "videos", 4000L, 0, 0));
        }
        // The picker's grid is given the items directly, without a media query. Each item is a
        // video built from the path and its file name.
        picker.getMediaCountAdapter().setData(items);
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        grid.setVisibility(android.view.View.VISIBLE);
        idle();
        // The grid is made visible, measured and laid out at a phone-sized 1080x1920 so that it
        // creates view holders. Without that, findViewHolderForAdapterPosition would find none to
        // tap.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < videos.length; i++) {
            // Taps go in the order given and the looper runs after each one, so the tool sees the
            // picks in that order, duplicates included.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
        }
        return picker;
    }

    private static Fragment waitForFragment(SelectMediaActivity picker) throws InterruptedException {
        // The tool fragment is added after background work, so this polls main_container up to 200
        // times, 50 ms apart, about 10 s in all, before failing.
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
        // peek checks that the paywall was started without taking it off the queue. get then takes
        // it so that its result can be delivered.
        Intent paywall = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(ProdActivity.class.getName(), paywall.getComponent().getClassName());
        // A cancelled result with no data stands for closing the paywall unpaid, and the tool goes
        // on to the export.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        Intent render = shadow.getNextStartedActivity();
        assertEquals(RenderActivity.class.getName(), render.getComponent().getClassName());
        // Every tool here starts RenderActivity with render type 1, and the model travels as a
        // Serializable extra.
        assertEquals(1, render.getIntExtra("extra_render_type", 0));
        return (ExportModel) render.getSerializableExtra("extra_render_model");
    }

    private String makeVideo(String name, int seconds, boolean audio) throws Exception {
        String path = new File(folder.getRoot(), name).getAbsolutePath();
        // The test pattern is 160x120 at 10 fps for the given seconds. A sine tone encoded as AAC
        // is added only when audio is asked for, and -y overwrites any earlier file.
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
        // The duration is registered both under the plain path and under the data source for that
        // path as a Uri, so the lookup finds it whichever form the app opens.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(path)), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        return path;
    }

    private static String streams(String path) throws IOException, InterruptedException {
        return probe("stream=codec_type", path);
    }

    private static double durationSeconds(String path) throws IOException, InterruptedException {
        return Double.parseDouble(probe("format=duration", path));
    }

    private static String probe(String entries, String path) throws IOException, InterruptedException {
        // ffprobe from the system PATH prints the requested entries as bare CSV values with no
        // section prefix. stderr is merged in, so a failure's message becomes the assertion text.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        // trim drops the trailing newline, so one value parses as a number and several come out as
        // lines.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }
}
