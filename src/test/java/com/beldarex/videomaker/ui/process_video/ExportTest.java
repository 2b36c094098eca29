/*
 * Runs the export screen and its render service under Robolectric, with ffmpeg producing real
 * media files. The tests cover a trim job from start to finish: the progress text, the gallery
 * insert, the database row, and the play, share and home intents. They also cover the rating
 * prompt, rebuilding the screen after a finished export, the progress percentage, stopping, a
 * failed command, and the slideshow renderer's setup and audio merge. Each job starts the screen
 * with an extra_render_type and a model. The test then takes the service intent the screen started
 * and feeds it to a built RenderService, because only then does the job actually run. The @Before
 * step clears two pieces of static state so that each test sees its own storage folders.
 */
package com.beldarex.videomaker.ui.process_video;

import static com.beldarex.videomaker.Screens.waitFor;
import static com.beldarex.videomaker.Screens.ffmpeg;
import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.FileUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.service.MediaDatabase;
import com.beldarex.videomaker.service.RenderService;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import model.ExportModel;
import model.SlideshowProject;
import render.SlideshowRenderer;
import slideshow.SlideData;
import app.theme.ThemeSelection;
import app.transition.TransitionEffect;
import java.util.ArrayList;
import notification.ExportProgressListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the export screen and service running a video job through ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    /**
     * Each test gets a fresh folder for the source clips, photos, music and probe output that
     * ffmpeg writes; the rule removes the folder afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The host application, used to build intents, to read the content resolver's recorded inserts
     * and to reach the shadowed service starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** As on a device, the public folders (DCIM) lie in the external storage that the share provider covers. */
    @Before
    public void deviceStorageLayout() throws Exception {
        // Pointing the public directory at the external storage root puts the DCIM export folder
        // inside the area the share provider maps, so building the share URI does not fail.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots in a static cache, which outlives the host's per-test storage folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must open it before it can be read and
        // cleared; FileProvider then rebuilds its roots from this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The database helper is a singleton, which outlives the host's per-test storage too.
        MediaDatabase.instance = null;
    }

    @Test
    public void trimJobIsExportedSavedToGalleryAndDatabaseThenPlayedAndShared() throws Exception {
        // A 2 s source trimmed from 0.5 s for 1.5 s, written to a temp file first.
        Export export = start(trimModel(2));
        waitFor(export.screen::getExportComplete);

        String out = export.model.exportPath;
        assertEquals("100%", export.screen.getRenderBinding().textProgress.getText().toString());
        assertEquals(out, prefs().getString("pref_video_path_exported", null));
        // Insert 0 is the first insert this test makes, which is the gallery entry for the
        // exported video.
        ContentValues gallery = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("trim.mp4", gallery.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The temp file must be gone once it has been copied into the gallery entry.
        assertFalse("temp copied into the gallery entry, then removed", new File(export.model.exportTempPath).exists());
        try (Cursor row = MediaDatabase.Companion.getInstance(app).getReadableDatabase()
                .query("tbl_video", new String[]{"video_path"}, null, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(out, row.getString(0));
        }

        export.screen.getRenderBinding().imagePlay.performClick();
        // getNextStartedActivity consumes the started intents in order, so each check reads the
        // intent that the click just before it started.
        Intent play = shadowOf(export.screen).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(out, play.getStringExtra("video_path"));
        export.screen.getRenderBinding().btnShareOther.performClick();
        Intent share = shadowOf(export.screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/trim.mp4"));

        export.screen.getRenderBinding().toolbar.getMenu()
                .performIdentifierAction(com.beldarex.video.photoslideshow.videomaker.R.id.item_home, 0);
        // Lets the queued main-thread work run so that the home screen's start is recorded before
        // it is read.
        idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(export.screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFinishedScreenAsksForARatingUntilTheUserHasRated() throws Exception {
        Export export = start(trimModel(1));
        waitFor(export.screen::getExportComplete);
        // Lets the rating dialog appear once the finished screen has settled.
        idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // Yes leads to the rate dialog, and Rate there stores pref_is_rated.
        asked.findViewById(R.id.btn_yes).performClick();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_rate).performClick();
        idle();
        assertTrue(prefs().getBoolean("pref_is_rated", false));

        // the next export, under the new name the trim screen gives each one
        ExportModel next = trimModel(1);
        // A second export gets a distinct output path so it does not collide with the first
        // gallery entry.
        next.exportPath = next.exportPath.replace("trim.mp4", "trim2.mp4");
        export = start(next);
        waitFor(export.screen::getExportComplete);
        idle();
        // No new dialog is shown once the user has rated, so the latest dialog is still the rate
        // dialog from the first export.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void screenRecreatedAfterTheExportShowsTheSavedVideo() throws Exception {
        ExportModel model = trimModel(2);
        ActivityController<RenderActivity> controller = Robolectric.buildActivity(RenderActivity.class,
                new Intent(app, RenderActivity.class).putExtra("extra_render_type", 1).putExtra("extra_render_model", model)).setup();
        // The screen only asks for the service; the test has to build the service from that intent
        // for the export to run.
        Robolectric.buildService(RenderService.class, nextRenderServiceIntent()).create().startCommand(0, 1);
        waitFor(controller.get()::getExportComplete);

        // recreate destroys the activity and builds a new one, which must still show the finished
        // state and the saved path.
        RenderActivity recreated = controller.recreate().get();
        assertTrue(recreated.getExportComplete());
        assertEquals(model.exportPath, recreated.getVideoPath());
        assertEquals(View.VISIBLE, recreated.getRenderBinding().viewComplete.getVisibility());
    }

    @Test
    public void ffmpegTimeIsShownAsPercentOfTheJob() throws Exception {
        Export export = start(slowModel());
        // A listener made for a 4000 ms job and given statistics at 1000 ms must show 1000 / 4000
        // = 25% on the running screen, whatever the 60 s slow job itself reports.
        new ExportProgressListener(4000).apply(new Statistics(1000, 1));
        idle();
        assertEquals("25%", export.screen.getRenderBinding().textProgress.getText().toString());
        // Stops the real-time 60 s ffmpeg run so that it does not outlive the test.
        stop(export);
    }

    @Test
    public void stoppingEndsFfmpegAndSavesNothing() throws Exception {
        Export export = start(slowModel());
        // Waits until ffmpeg has begun writing the temp file, so the stop hits a job that is
        // actually running.
        waitFor(() -> new File(export.model.exportTempPath).exists());
        stop(export);
        assertTrue(export.screen.isFinishing());
        assertTrue(shadowOf(export.service.get()).isStoppedBySelf());
        // Gives the cancelled run time to end and remove its temp file, then runs the queued
        // main-thread work.
        Thread.sleep(500);
        idle();
        assertFalse(new File(export.model.exportTempPath).exists());
        // With nothing saved, the exported-path preference stays unset.
        assertNull(prefs().getString("pref_video_path_exported", null));
    }

    @Test
    public void failedCommandClosesTheScreenWithAMessage() throws Exception {
        ExportModel model = trimModel(2);
        // Index 4 is the input path after "-i"; pointing it at a file that does not exist makes
        // ffmpeg fail.
        model.command[4] = new File(tmp.getRoot(), "missing.mp4").getPath();
        Export export = start(model);
        waitFor(export.screen::isFinishing);
        assertEquals(app.getString(com.beldarex.video.photoslideshow.videomaker.R.string.can_not_create_file), ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("pref_video_path_exported", null));
    }

    @Test
    public void slideshowJobSetsUpTheRendererWithTheEditorsSettings() throws Exception {
        RenderActivity screen = slideshowScreen(2);
        Intent job = nextRenderServiceIntent();
        assertEquals("action_start_render_slideshow", job.getAction());
        RenderService service = Robolectric.buildService(RenderService.class, job).create().startCommand(0, 1).get();

        // The frames need GL and MediaCodec, which the host lacks: the rules up to that step.
        SlideshowRenderer renderer = service.getRenderer();
        // Polls until the renderer has taken its configured bit rate, which shows the setup has
        // reached the renderer.
        waitFor(() -> renderer.getBitRate() == 7500000);
        assertEquals(6000, renderer.getTotalDuration());
        assertEquals(2000, renderer.getPlayer().slideDuration);
        assertEquals(2, renderer.getPlayer().slides.size());
        // A colour background chosen in the editor (no blur) composes the exported slides.
        assertEquals(0xff00ff00, renderer.getPlayer().frameIndex);
        assertNull(renderer.getPlayer().playIcon);
        assertEquals(service.getTempVideoPath(), renderer.getTempPath());
        ContentValues gallery = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/Video Maker", gallery.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The frames cannot be encoded on the host, so the screen never reaches the finished
        // state.
        assertFalse(screen.getExportComplete());
    }

    @Test
    public void slideshowThatCannotBeRenderedClosesTheScreenWithAMessage() throws Exception {
        RenderActivity screen = slideshowScreen(1);
        // The host has no GL or MediaCodec, so the encoder cannot be set up: the render fails.
        ServiceController<RenderService> service = Robolectric.buildService(RenderService.class,
                nextRenderServiceIntent()).create().startCommand(0, 1);

        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.can_not_create_file), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void slideshowIsFinishedWithItsFrameAndMusic() throws Exception {
        File music = new File(tmp.getRoot(), "music.m4a");
        // A half-second sine tone serves as the music track.
        ffmpeg("-f", "lavfi", "-i", "sine=duration=0.5", music.getPath());
        // The renderer is built directly, without the service, so that only the audio merge step
        // runs.
        SlideshowRenderer renderer = new SlideshowRenderer(new ArrayList<>(), new ThemeSelection("none", 0, "", 0),
                1000, 0, music.getPath(), 1f, 160, new TransitionEffect(), 1, "frame", "", 1, 0, null, app);
        renderer.setTempPath(new File(tmp.getRoot(), "slideshow.mp4").getPath());
        // The silent video the encoder would write, and the frame RenderPreparer would leave.
        ffmpeg("-f", "lavfi", "-i", "color=blue:size=160x160:duration=2", "-pix_fmt", "yuv420p", renderer.getOutputPath());
        ffmpeg("-f", "lavfi", "-i", "color=red:size=160x160", "-frames:v", "1", FileUtils.getFramePath(app));
        String[] done = new String[1];
        // The assertion right after this call reads done[0], so the completion callback must have
        // run before mergeAudio returned.
        renderer.mergeAudio(path -> {
            done[0] = path;
            return kotlin.Unit.INSTANCE;
        }, progress -> kotlin.Unit.INSTANCE);

        assertEquals(renderer.getTempPath(), done[0]);
        File pixel = new File(tmp.getRoot(), "pixel.raw");
        // Crops a 2x2 block at the centre (80, 80) of the 160x160 video and dumps it as rgb24, so
        // bytes 0 to 2 are the red, green and blue values of one pixel.
        ffmpeg("-i", done[0], "-frames:v", "1", "-vf", "crop=2:2:80:80", "-f", "rawvideo", "-pix_fmt", "rgb24", pixel.getPath());
        byte[] rgb = java.nio.file.Files.readAllBytes(pixel.toPath());
        // A high red value with a low blue value means the red frame image sits over the blue
        // video.
        assertTrue("the frame covers the video", (rgb[0] & 0xff) > 200 && (rgb[2] & 0xff) < 60);
        File streams = new File(tmp.getRoot(), "streams.txt");
        // ffprobe lists one codec type per stream; an exit code of 0 means the merged file could
        // be read.
        assertEquals(0, new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", done[0])
                .redirectOutput(streams).start().waitFor());
        assertTrue(new String(java.nio.file.Files.readAllBytes(streams.toPath())).contains("audio"));
        // The silent intermediate video is removed after the merge.
        assertFalse(new File(renderer.getOutputPath()).exists());
    }

    /** A trim job as the trim screen builds it: ffmpeg writes the temp file, the gallery gets the output path. */
    private ExportModel trimModel(int seconds) throws Exception {
        File source = new File(tmp.getRoot(), "source.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10", "-pix_fmt", "yuv420p", source.getPath());
        String out = FileUtils.getVideoMakerDirPath() + File.separator + "trim.mp4";
        String temp = FileUtils.createTempVideoPath(app);
        // With seconds = 2, the trim starts at 500 ms and lasts 2000 - 500 = 1500 ms, so it ends
        // at the source's end.
        long duration = seconds * 1000L - 500;
        String[] command = {"-ss", FileUtils.formatTime(500), "-accurate_seek", "-i", source.getPath(),
                "-t", FileUtils.formatTime(duration), "-preset", "ultrafast", temp};
        // ffmpeg writes to temp, while the gallery and the preferences receive out.
        return new ExportModel(source.getPath(), out, duration, command, 0, temp);
    }

    /** A job that ffmpeg reads in real time, so it is still running while the test acts. */
    private ExportModel slowModel() {
        String temp = FileUtils.createTempVideoPath(app);
        // -re makes ffmpeg read the 60 s test source at its own rate, so the job runs for about a
        // minute unless it is stopped.
        String[] command = {"-re", "-f", "lavfi", "-i", "testsrc=duration=60:size=160x120:rate=10", "-preset", "ultrafast", temp};
        return new ExportModel("", FileUtils.getVideoMakerDirPath() + File.separator + "slow.mp4", 60000, command, 0, temp);
    }

    /**
     * Holds the model, the screen and the service controller of one running job so that assertions
     * and stop can reach all three.
     */
    private static final class Export {
        ExportModel model;
        RenderActivity screen;
        ServiceController<RenderService> service;
    }

    private Export start(ExportModel model) {
        Export export = new Export();
        export.model = model;
        export.screen = Screens.start(RenderActivity.class, new Intent(app, RenderActivity.class)
                .putExtra("extra_render_type", 1).putExtra("extra_render_model", model));
        Intent job = nextRenderServiceIntent();
        assertEquals("action_start_export_video", job.getAction());
        // Start id 1 is the first command; stop later sends id 2 to the same service instance.
        export.service = Robolectric.buildService(RenderService.class, job).create().startCommand(0, 1);
        return export;
    }

    /** Back asks to stop; "stop" sends the stop action to the service. */
    private void stop(Export export) {
        // Back does not close the screen directly; it opens the stop dialog whose positive button
        // confirms the stop.
        export.screen.getOnBackPressedDispatcher().onBackPressed();
        export.screen.getStopDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent stop = nextRenderServiceIntent();
        assertEquals("action_stop_render_slideshow", stop.getAction());
        // The stop intent goes to the service that is already running the job, not to a new one.
        export.service.withIntent(stop).startCommand(0, 2);
    }

    /** The next intent started for RenderService (the application also starts its ServerService). */
    private Intent nextRenderServiceIntent() {
        // Skips intents started for other services and returns null once none are left.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !RenderService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The export screen, opened with a slideshow of one photo shown the given number of times. */
    private RenderActivity slideshowScreen(int slideCount) throws Exception {
        File photo = new File(tmp.getRoot(), "photo.jpg");
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1", photo.getPath());
        TransitionEffect transition = new TransitionEffect();
        ArrayList<SlideData> slides = new ArrayList<>();
        // Each slide gets a distinct index starting at 1 but reuses the same photo.
        for (int i = 1; i <= slideCount; i++) {
            slides.add(new SlideData(transition, i, photo.getPath(), photo.getPath(), 1, 0));
        }
        // In the order the editor's RenderPreparer fills it: slide and transition durations, size 720.
        SlideshowProject project = new SlideshowProject(slides, new ThemeSelection("none", 0, "", 0), 2000, 1000,
                "", 1f, 720, transition, 1, "", "", 1, 0xff00ff00, null);
        return Screens.start(RenderActivity.class, new Intent(app, RenderActivity.class)
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", project));
    }
}
