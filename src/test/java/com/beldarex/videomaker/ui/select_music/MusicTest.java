/*
 * Drives the music selection screen under Robolectric. The online tab is served by a local HTTP
 * server, and the tests download a row's track, preview it, drag a range on the waveform, cut it
 * with ffmpeg and hand the clip back as the activity result. Further tests cover the device tab's
 * filtering and search, favourites, and tracks that cannot be read or decoded. ffmpeg generates
 * real audio files so that downloads and cuts act on real bytes. Playback, metadata and extraction
 * are described to Robolectric's shadows per file path, and a track needs these entries before it
 * is picked. The @Before step starts the server and stores its URL before any test opens the
 * screen.
 */
package com.beldarex.videomaker.ui.select_music;

import static com.beldarex.videomaker.Screens.waitFor;
import static com.beldarex.videomaker.Screens.ffmpeg;
import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMusicBinding;
import app.media2.AudioClip;
import audio.AudioType;
import binding.ActivitySelectMusicBinding;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;
import com.sun.net.httpserver.HttpServer;
import music.MusicListFragment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 6: the music screen (online list from its server, preview, range, cut, result). */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void serveMusic() throws Exception {
        File track = new File(tmp.getRoot(), "music_9.mp3");
        // A 131 s tone stored under the name the online row downloads; the failed-download test
        // moves it away to make the server answer 404.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=131", "-b:a", "32k", track.getPath());
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/audio/", exchange -> {
            // The request path minus the /audio/ prefix is taken as a file name inside the
            // temporary folder.
            File file = new File(tmp.getRoot(), exchange.getRequestURI().getPath().substring("/audio/".length()));
            byte[] body = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 sends headers with no body, which is what the 404 case needs; writing
            // the empty array then adds nothing.
            exchange.sendResponseHeaders(file.exists() ? 200 : 404, file.exists() ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The screen takes its music base URL from this preference, so the downloads hit the local
        // server.
        prefs().edit().putString("pref_music_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/audio/").apply();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for external storage so that free-space checks find room for
        // downloads and cuts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void onlineTrackIsDownloadedPreviewedCutAndHandedBack() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        ActivitySelectMusicBinding binding = SelectMusicActivity.bindingOf(screen);
        binding.viewPager.setCurrentItem(0);
        MusicListFragment online = list(screen, AudioType.MUSIC);
        RecyclerView rows = online.getBinding().recycleMusicList;
        // Waits until the list has loaded from the server and row 0 has a bound view holder to
        // click.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);

        // The download icon fetches the track from the server to the path the row names.
        ItemMusicBinding row = itemOf(rows);
        row.imageDownload.performClick();
        File file = new File(online.getSelectedAudio().getPath());
        // The download overlay turning INVISIBLE marks the finished download.
        waitFor(() -> itemOf(rows).viewDownload.getVisibility() == View.INVISIBLE);
        assertTrue(file.length() > 0);

        // The shadow player needs a 131 000 ms media entry for this exact path before it can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(131000, 0));
        itemOf(rows).getRoot().performClick();
        waitFor(() -> binding.wave.getVisibility() == View.VISIBLE);
        assertEquals("Atmospheric Chinese New Year", binding.textMusicName.getText().toString());
        assertTrue(screen.musicPlayer.mediaPlayer.isPlaying());
        // The play control toggles, so a tap while playing pauses.
        binding.viewIconPlay.performClick();
        assertFalse(screen.musicPlayer.mediaPlayer.isPlaying());

        // Drag the range handles to a quarter and three quarters of the track.
        drag(binding.wave, 0f, 0.25f);
        drag(binding.wave, 1f, 0.75f);
        // The list names the track as 131 s long: the range is 32.75 s to 98.25 s.
        assertEquals(32750L, screen.musicPlayer.startPosition);
        assertEquals(98250L, screen.musicPlayer.endPosition);

        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 2);
        // Gives the shadow extractor an audio track for the file, so the cut step finds a stream;
        // the test without such a track shows the error path.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, new byte[0]);
        binding.textUse.performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The clip comes back inside a bundle extra under this key.
        AudioClip clip = (AudioClip) shadowOf(screen).getResultIntent().getBundleExtra("bundle")
                .getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY");
        assertEquals(file.getPath(), clip.audioFilePath);
        assertEquals(32750L, clip.startTime);
        // ffmpeg is given whole seconds: from 32 s, 65 s long.
        assertEquals(65.0, seconds(clip.outFilePath), 0.5);
    }

    private static double seconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        // Reads ffprobe's standard output to its end before waitFor, so the process cannot block
        // on a full pipe.
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    @Test
    public void failedDownloadIsToldAndCanBeTriedAgain() throws Exception {
        File track = new File(tmp.getRoot(), "music_9.mp3");
        File away = new File(tmp.getRoot(), "away.mp3");
        // Moving the file makes the server answer 404 for the row's request.
        assertTrue(track.renameTo(away));
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        MusicListFragment online = list(screen, AudioType.MUSIC);
        RecyclerView rows = online.getBinding().recycleMusicList;
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);

        itemOf(rows).imageDownload.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(com.beldarex.video.photoslideshow.videomaker.R.string.msg_download_failed),
                ShadowToast.getTextOfLatestToast());
        // A failed download neither marks the track downloaded nor leaves a file at its path.
        assertFalse(online.getSelectedAudio().isDownload());
        assertFalse(new File(online.getSelectedAudio().getPath()).exists());
        // The row is as before the tap: its download icon, no spinner.
        idle();
        assertEquals(View.VISIBLE, itemOf(rows).imageDownload.getVisibility());
        assertEquals(View.GONE, itemOf(rows).progressBarDownload.getVisibility());

        // Once the server answers, a second tap downloads the track.
        assertTrue(away.renameTo(track));
        itemOf(rows).imageDownload.performClick();
        waitFor(() -> itemOf(rows).viewDownload.getVisibility() == View.INVISIBLE);
        assertTrue(new File(online.getSelectedAudio().getPath()).length() > 0);
    }

    @Test
    public void deviceTabListsAudioLongerThanASecondByNameAndSearches() throws Exception {
        deviceAudio("Beta.mp3", 5000);
        deviceAudio("Short.mp3", 800);
        deviceAudio("Alpha.mp3", 7000);
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        MusicListFragment device = list(screen, AudioType.LOCAL_MUSIC);
        RecyclerView rows = device.getBinding().recycleMusicList;
        // Short.mp3 at 800 ms is left out, so only the two tracks longer than a second appear.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Alpha comes first although Beta was inserted first, so the list is ordered by name.
        assertEquals("Alpha", itemOf(rows).musicTitle.getText().toString());

        // Upper case "BET" still matches "Beta", so the search ignores case.
        device.getBinding().edtSearch.setText("BET");
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Beta", itemOf(rows).musicTitle.getText().toString());
    }

    private static void deviceAudio(String name, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The title is the display name up to the first dot, for example "Alpha" for "Alpha.mp3".
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.indexOf('.')));
        values.put(MediaStore.MediaColumns.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void deviceTrackGoesIntoFavouritesAndOutAgain() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        ActivitySelectMusicBinding binding = SelectMusicActivity.bindingOf(screen);
        pickFromDevice(screen, deviceTrack());
        RecyclerView favourites = list(screen, AudioType.FAVORITE).getBinding().recycleMusicList;

        // The heart toggles: the first tap adds the playing track to favourites and the second
        // removes it.
        binding.imageHeart.performClick();
        waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        assertEquals("Tune", ((ItemMusicBinding) ((app.clicks.BindingViewHolder) favourites.findViewHolderForAdapterPosition(0)).binding)
                .musicTitle.getText().toString());
        binding.imageHeart.performClick();
        waitFor(() -> favourites.getAdapter().getItemCount() == 0);
    }

    @Test
    public void choosingThePlayingTrackAgainKeepsItsRange() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        ActivitySelectMusicBinding binding = SelectMusicActivity.bindingOf(screen);
        File track = deviceTrack();
        pickFromDevice(screen, track);
        drag(binding.wave, 0f, 0.25f);
        // 0.25 of the 8000 ms track gives a 2000 ms start.
        assertEquals(2000L, screen.musicPlayer.startPosition);

        // Picking the same file again must keep the range and the left-time label rather than
        // resetting them to 0.
        pickFromDevice(screen, track);
        assertEquals(2000L, screen.musicPlayer.startPosition);
        assertEquals(app.media.MediaUtils.formatDuration(2000L), binding.textLeftTime.getText().toString());
    }

    @Test
    public void trackWithoutAReadableStreamIsNotCut() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        pickFromDevice(screen, deviceTrack());

        // The platform's extractor finds no track in it.
        SelectMusicActivity.bindingOf(screen).textUse.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(com.beldarex.video.photoslideshow.videomaker.R.string.have_an_error_try_another_music_file),
                ShadowToast.getTextOfLatestToast());
        // The screen stays open so another track can be chosen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTrackThatCannotBeDecodedLeavesTheNextOneSelectable() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        ActivitySelectMusicBinding binding = SelectMusicActivity.bindingOf(screen);
        File broken = tmp.newFile("Broken.mp3");
        // Text repeated 400 times gives a file that is not audio, so its waveform cannot be
        // loaded.
        Files.write(broken.toPath(), "not a track, only words. ".repeat(400).getBytes());
        // chooseFromDevice is used instead of pickFromDevice because the waveform never becomes
        // visible for this file.
        chooseFromDevice(screen, broken);
        waitFor(() -> screen.loadJob.isCompleted());

        File track = deviceTrack();
        pickFromDevice(screen, track);
        assertEquals("Tune", binding.textMusicName.getText().toString());
        assertEquals(track.getPath(), screen.musicPlayer.dataSource);
        // The loading spinner for the broken track must not stay visible over the next one.
        assertEquals(View.GONE, binding.progressBarLoadWave.getVisibility());
    }

    @Test
    public void aTrackPickedBeforeTheFirstIsPreparedIsTheOneThatPlays() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        // As on a device, a call the player's state does not allow throws.
        shadowOf(screen.musicPlayer.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        File first = tmp.newFile("Words.mp3");
        Files.write(first.toPath(), "not a track, only words. ".repeat(400).getBytes());
        // The shadow player gets an 8000 ms entry for the words file, so it can begin preparing it
        // like a real track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        File track = deviceTrack();
        chooseFromDevice(screen, first);
        // Its waveform cannot be drawn, so the screen takes the next pick before the player has
        // reported the first one prepared (the main looper has not run in between).
        for (int i = 0; i < 300 && !screen.loadJob.isCompleted(); i++) Thread.sleep(100);
        chooseFromDevice(screen, track);
        // Runs the prepared callback without moving the clock, so the 8 s track cannot play to
        // its end before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The player must hold the second pick's source, not the first one's.
        assertEquals(DataSource.toDataSource(track.getPath()), shadowOf(screen.musicPlayer.mediaPlayer).getDataSource());
        assertTrue(screen.musicPlayer.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackThatPlaysToItsEndStopsAtItsStartAndPlaysAgain() throws Exception {
        SelectMusicActivity screen = Screens.start(SelectMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class));
        ActivitySelectMusicBinding binding = SelectMusicActivity.bindingOf(screen);
        File track = deviceTrack();
        // The file ends a little before the 8 s its tags name, so it ends before its range does.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(7900, 0));
        pickFromDevice(screen, track);
        // 10 s on it has played to its end: the screen shows it stopped at its start.
        idle();
        idle();
        // The play icon showing again marks the stopped state.
        waitFor(() -> shadowOf(binding.ivIconPlay.getDrawable()).getCreatedFromResId()
                == com.beldarex.video.photoslideshow.videomaker.R.drawable.ic_play);
        assertEquals(0, screen.musicPlayer.mediaPlayer.getCurrentPosition());
        // After stopping at its end, the play control must start the track again.
        binding.viewIconPlay.performClick();
        Thread.sleep(500);
        assertTrue(screen.musicPlayer.mediaPlayer.isPlaying());
    }

    /** An 8 s track on the device, as the platform's media classes would describe it. */
    private File deviceTrack() throws Exception {
        File track = new File(tmp.getRoot(), "tune.mp3");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=330:duration=8", "-b:a", "32k", track.getPath());
        // The metadata shadow answers by path, so the title "Tune" and the 8000 ms duration apply
        // only to this file.
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "Tune");
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return track;
    }

    /** The menu's "choose from device" opens the system picker; the file comes back as its result. */
    private static void pickFromDevice(SelectMusicActivity screen, File track) throws Exception {
        chooseFromDevice(screen, track);
        // Waits until loading has finished and the waveform is shown, the state in which range and
        // favourite actions work.
        waitFor(() -> !screen.isLoadingAudio && SelectMusicActivity.bindingOf(screen).wave.getVisibility() == View.VISIBLE);
    }

    private static void chooseFromDevice(SelectMusicActivity screen, File track) {
        SelectMusicActivity.bindingOf(screen).toolbar.getMenu()
                .performIdentifierAction(com.beldarex.video.photoslideshow.videomaker.R.id.item_choose_music, 0);
        // Takes the picker intent the menu started and answers it with the file's URI, as the
        // system picker would.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(track)));
    }

    private static MusicListFragment list(SelectMusicActivity screen, AudioType type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MusicListFragment && ((MusicListFragment) fragment).getType() == type) {
                return (MusicListFragment) fragment;
            }
        }
        // A missing tab type fails the test at once instead of returning null.
        throw new AssertionError("no list " + type);
    }

    private static ItemMusicBinding itemOf(RecyclerView rows) {
        // Callers first wait until row 0 has a holder; otherwise the cast would be made on null.
        return (ItemMusicBinding) ((app.clicks.BindingViewHolder) rows.findViewHolderForAdapterPosition(0)).binding;
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Only DOWN and UP are sent, at the same time and y = 5; x is a fraction of the view's
        // width, so 0.25 means a quarter of the track on any width.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from * view.getWidth(), 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to * view.getWidth(), 5, 0));
    }
}
