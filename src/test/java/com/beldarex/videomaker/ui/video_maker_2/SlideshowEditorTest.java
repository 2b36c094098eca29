/*
 * Runs the slideshow editor under Robolectric, reached either from the media picker through the
 * sort screen or started directly with an intent listing photo paths under a temporary folder. It
 * checks that each tool's choice (sort order, transition, filter, effect, ratio, text and asset
 * stickers, music, background) lands in the SlideshowProject handed to RenderActivity. Slides
 * appear only after a delay, so tests poll with waitFor before touching slideShowData. Tool panels
 * are reached through getLastToolView and laid out by hand so their RecyclerViews bind view
 * holders. Exports go through export720, which dismisses a plan offer if one is started and then
 * waits for the render screen's intent.
 */
package com.beldarex.videomaker.ui.video_maker_2;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.confirmPastTheProOffer;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.createVideoPicker;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.card;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.photos;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageVideoMakerBinding;
import app.registry.ItemRegistry;
import app.slideshow.sort.SortImageFragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.SlideshowProject;
import slideshow.SlideData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 5: the slideshow editor, from the picked photos through the sort screen to the export. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowEditorTest {

    /**
     * Holds the photos and audio files each test creates; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void noStickersYet() {
        // ItemRegistry.instance is static and so outlives a single test in the same JVM; clearing
        // it before each test keeps sticker ranges from an earlier test out of the counts checked
        // later.
        ItemRegistry.instance = null;
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), running idle between checks so main-thread
     * work queued in the meantime runs. On timeout it returns quietly and leaves the next
     * assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static ImageVideoMakerBinding views(ImageVideoMakerActivity editor) {
        return (ImageVideoMakerBinding) editor.getBinding();
    }

    /** The editor as the sort screen opens it, its slides loaded. */
    private ImageVideoMakerActivity editor(String... names) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageVideoMakerActivity.class);
        intent.putStringArrayListExtra("extra_image_picked_list", new ArrayList<>(photos(dir.getRoot(), names)));
        ImageVideoMakerActivity editor = Screens.start(ImageVideoMakerActivity.class, intent);
        // Later tools need slides, so this waits until slideShowData is set; if the wait times out
        // the editor is returned anyway.
        waitFor(() -> editor.slideShowData != null);
        return editor;
    }

    /**
     * A layout pass is forced with a 2000x300 box so view holders exist; without one,
     * findViewHolderForAdapterPosition returns null for positions that were never bound.
     */
    private static RecyclerView list(ImageVideoMakerActivity editor, int id) {
        RecyclerView list = editor.getLastToolView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        return list;
    }

    /**
     * quality is a view id such as R.id.btn720 or R.id.btnFullHD, looked up on the whole activity
     * after the save menu action has been idled.
     */
    private static void save(ImageVideoMakerActivity editor, int quality) {
        views(editor).headerView.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        idle();
        editor.findViewById(quality).performClick();
        idle();
    }

    /** The project handed to the render screen after a 720p export (past the plan offer, if shown). */
    private static Intent export720(ImageVideoMakerActivity editor) throws InterruptedException {
        // If the first activity started is the plan offer (a class name ending in ProdActivity),
        // it is answered with RESULT_CANCELED and dropped. Then up to 100 polls of 50 ms wait for
        // the next started intent, which must be RenderActivity's.
        save(editor, R.id.btn720);
        Intent started = shadowOf(editor).getNextStartedActivity();
        if (started != null && started.getComponent().getClassName().endsWith("ProdActivity")) {
            shadowOf(editor).receiveResult(started, Activity.RESULT_CANCELED, null);
            started = null;
        }
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            idle();
            started = shadowOf(editor).getNextStartedActivity();
        }
        // If nothing arrived in time, started is still null here and the test fails on this line.
        assertEquals(RenderActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Collects each slide's fromImagePath in slide order, so list equality checks both which
     * photos are used and their order.
     */
    private static List<String> paths(SlideshowProject project) {
        List<String> paths = new ArrayList<>();
        for (SlideData slide : project.slides) paths.add(slide.fromImagePath);
        return paths;
    }

    @Test
    public void pickedPhotosAreSortedEditedAndExportedAt720() throws Exception {
        List<String> photos = photos(dir.getRoot(), "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.jpg");
        SelectMediaActivity picker = createVideoPicker();
        // Taps the first three picker tiles; the sorted list built below takes them as a, b, c in
        // that order.
        for (int i = 0; i < 3; i++) tap(picker.mBinding.rvImages, i);
        SortImageFragment sort = confirmPastTheProOffer(picker);
        // Moving item 0 to position 2 turns a, b, c into b, c, a, the order built as sorted below;
        // a swap would give c, b, a instead.
        sort.mSortAdapter.onItemMove(0, 2);
        Toolbar toolbar = sort.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.itemSort, 0);
        idle();

        // itemSort confirms the order, and the editor is the next activity started from the
        // picker.
        ImageVideoMakerActivity editor = (ImageVideoMakerActivity) next(picker);
        List<String> sorted = Arrays.asList(photos.get(1), photos.get(2), photos.get(0));
        assertEquals(sorted, editor.imagePaths);
        // imagePaths is checked before the wait, while the slides are only checked after it.
        waitFor(() -> editor.slideShowData != null);
        assertEquals(3, editor.slideShowData.slides.size());

        // one transition for every slide, and a longer photo duration
        views(editor).changeTransitionTools.performClick();
        idle();
        RecyclerView transitions = list(editor, R.id.gsTransitionListView);
        // Choosing one transition must put it on every slide, which the loop below checks against
        // the editor's current transition.
        transitions.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        String chosen = editor.transition.displayName;
        for (SlideData slide : editor.slideShowData.slides) assertEquals(chosen, slide.gsTransition.displayName);
        views(editor).changeDurationTools.performClick();
        idle();
        ((SeekBar) editor.getLastToolView().findViewById(R.id.seekbar_delay_time)).setProgress(50);

        // Because export720 clears any plan offer first, the intent read here is the render
        // screen's.
        Intent render = export720(editor);
        SlideshowProject project = (SlideshowProject) render.getSerializableExtra("extra_render_model");
        assertEquals(720, project.fps);
        assertEquals(6500, project.width);
        // The render project keeps the sorted order b, c, a.
        assertEquals(sorted, paths(project));
        assertEquals(chosen, project.transition.displayName);
    }

    @Test
    public void fullHdAndPaidChoicesAreLockedForFreeUsers() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        // For a free user, Full HD shows the go-premium prompt; even after 500 ms and idle, no
        // activity has been started.
        save(editor, R.id.btnFullHD);
        assertTrue(editor.findViewById(R.id.textGoPremium).isShown());
        Thread.sleep(500);
        idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        // ivExitTrial is clicked to leave the prompt before the frame tools are used.
        editor.findViewById(R.id.ivExitTrial).performClick();
        idle();

        // a PRO frame holds the export dialog back
        views(editor).changeFrameTools.performClick();
        idle();
        // frameAt with paid true picks the first pro-only frame, skipping position 0.
        list(editor, R.id.recycle_view_frames).findViewHolderForAdapterPosition(frameAt(editor.getBackgroundAdapter(), true)).itemView.performClick();
        idle();
        assertTrue(editor.shouldShowProBanner());
        views(editor).headerView.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        idle();
        // With a pro frame chosen, the save action shows no quality buttons, so btn720 is not
        // found.
        assertNull(editor.findViewById(R.id.btn720));
    }

    @Test
    public void filterEffectAndRatioReachTheRenderProject() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        views(editor).changeFilterTools.performClick();
        idle();
        // Position 3 of the lookup list is picked; the chosen lookup's index must be above 1 and
        // equal to the lookupType stored on slideShowData.
        list(editor, R.id.lookupListView).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        int lookup = editor.getSelectedLut().index;
        assertEquals(lookup, editor.slideShowData.lookupType);
        assertTrue(lookup > 1);

        views(editor).changeEffectTools.performClick();
        idle();
        // frameAt with paid false picks a free effect, so no pro banner holds back the export
        // below.
        list(editor, R.id.recycle_view_frames).findViewHolderForAdapterPosition(frameAt(editor.getOverlayAdapter(), false)).itemView.performClick();
        idle();
        String effect = editor.selectedOverlay.name;
        assertFalse(editor.shouldShowProBanner());
        views(editor).changeRatio.performClick();
        idle();
        // view_fit is the ratio choice this test expects to arrive in the project as displayType
        // 2.
        editor.getLastToolView().findViewById(R.id.view_fit).performClick();
        idle();

        SlideshowProject project = (SlideshowProject) export720(editor).getSerializableExtra("extra_render_model");
        assertEquals(lookup, project.lookupType);
        assertEquals(effect, project.effectName);
        assertEquals(2, project.displayType);
    }

    @Test
    public void textStickerGetsATimeRangeAndAnAssetStickerIsAdded() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        views(editor).changeTextTools.performClick();
        idle();
        editor.getLastToolView().findViewById(R.id.buttonAddText).performClick();
        idle();
        ((EditText) editor.findViewById(R.id.edit_text)).setText("Hello");
        editor.findViewById(R.id.btn_accept).performClick();
        idle();
        // Accepting the text adds one sticker and one ItemRegistry range, running from 0 to the
        // slideshow's total duration.
        assertEquals(1, views(editor).stickerView.getStickersList().size());
        app.registry.CropRange range = ItemRegistry.instance.items.get(0);
        assertEquals(0, range.toStart);
        assertEquals(editor.slideShowData.getTotalDuration(), range.toEnd);

        com.beldarex.videomaker.custom_view.CropVideoTimeView time =
                editor.getLastToolView().findViewById(R.id.cropTimeViewInText);
        // Releasing the thumbs at 1000 and 2500 updates the same range object read above, so range
        // is checked again without fetching it anew.
        time.getOnChangeListener().onLeftThumbReleased(1000f);
        time.getOnChangeListener().onRightThumbReleased(2500f);
        assertEquals(1000, range.toStart);
        assertEquals(2500, range.toEnd);

        // the style tools: a font from the font tab
        app.editor2.TabTextFontFragment fonts = find(editor.getSupportFragmentManager(), app.editor2.TabTextFontFragment.class);
        RecyclerView fontList = findList(fonts.requireView());
        // Fonts may appear after the tab shows, so the wait needs at least three items for
        // position 2 to exist, and the list is laid out at 1000x2000 to bind it.
        waitFor(() -> fontList.getAdapter().getItemCount() > 2);
        fontList.measure(0, 0);
        fontList.layout(0, 0, 1000, 2000);
        fontList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // Position 2 of the font list is expected to set the text sticker's fontFamily to
        // font/IndieFlower.ttf.
        assertEquals("font/IndieFlower.ttf", ((app.sticker.TextSticker) views(editor).stickerView.getStickersList().get(0)).fontFamily);

        views(editor).changeStickerTools.performClick();
        idle();
        editor.getLastToolView().findViewById(R.id.buttonAddSticker).performClick();
        idle();
        Screens.print(editor);
        // The sticker picker is the fragment in view_chain; its first child fragment is taken as
        // the first page of asset stickers.
        androidx.fragment.app.Fragment stickers = editor.getSupportFragmentManager().findFragmentById(R.id.view_chain);
        androidx.fragment.app.Fragment page = stickers.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = findList(page.requireView());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ((app.binding.ImagePreviewBinding) ((app.clicks.BindingViewHolder) grid.findViewHolderForAdapterPosition(0)).binding)
                .imagePreview.performClick();
        idle();
        // The asset sticker adds a second sticker and a second registry range.
        assertEquals(2, views(editor).stickerView.getStickersList().size());
        assertEquals(2, ItemRegistry.instance.items.size());
    }

    /** The first frame or effect that is (paid) or is not (free) for pro users only. */
    private static int frameAt(app.studio.list.FrameOverlayAdapter frames, boolean paid) {
        // Starts at 1, so position 0 is never returned, and compares each NamedFlag's flag with
        // paid. For example, flags [x, false, true] give 2 for paid and 1 for free. Throws
        // AssertionError when nothing matches.
        for (int i = 1; i < frames.items.size(); i++) if (((app.media2.NamedFlag) frames.items.get(i)).flag == paid) return i;
        throw new AssertionError();
    }

    /**
     * Depth-first: each fragment is tested before its children, so the first match in manager
     * order wins; returns null when no fragment matches.
     */
    private static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the view itself if it is a RecyclerView, otherwise the first one found depth-first
     * among its children, or null.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chosenMusicGoesToTheRenderAndDeletingItLeavesTheDefault() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        java.io.File song = new java.io.File(dir.getRoot(), "song.m4a");
        // ffmpeg must be on the PATH: it writes a 3 s sine tone from its lavfi source into
        // song.m4a, and a non-zero exit code fails the test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "sine=duration=3", song.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());

        views(editor).changeMusicTools.performClick();
        idle();
        editor.getLastToolView().findViewById(R.id.tv_select_music).performClick();
        idle();
        // The music picker's intent is answered directly with a bundle under the key the editor
        // reads, so the picker screen itself never runs.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Screens.print(editor);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY",
                new app.media2.AudioClip(song.getPath(), song.getPath(), 0L, 3000L, "song"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        idle();
        assertEquals("song", ((android.widget.TextView) editor.getLastToolView().findViewById(R.id.textMusicName)).getText().toString());
        assertEquals("00:03", ((android.widget.TextView) editor.getLastToolView().findViewById(R.id.textDuration)).getText().toString());
        SlideshowProject project = (SlideshowProject) export720(editor).getSerializableExtra("extra_render_model");
        assertEquals(song.getPath(), project.musicPath);

        // After deletion, the next export must no longer carry the song's path.
        editor.getLastToolView().findViewById(R.id.imageDeleteMusic).performClick();
        idle();
        Screens.print(editor);
        // Each export720 call pops its own started intents, so this reads the second render
        // intent, not the first.
        project = (SlideshowProject) export720(editor).getSerializableExtra("extra_render_model");
        assertFalse(song.getPath().equals(project.musicPath));
    }

    @Test
    public void theChosenRangePlaysInThePreviewFromItsStart() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        String whole = new java.io.File(dir.getRoot(), "whole.mp3").getPath();
        String cut = new java.io.File(dir.getRoot(), "cut.mp3").getPath();
        // Registers the duration the shadow player reports for each path: 131000 ms for the whole
        // file and 52400 ms for the cut copy, and 52400 = 78600 - 26200.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(whole), new ShadowMediaPlayer.MediaInfo(131000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cut), new ShadowMediaPlayer.MediaInfo(52400, 0));
        views(editor).changeMusicTools.performClick();
        idle();
        // the cut copy of 26.2 s - 78.6 s begins at the range's start; the whole file at 26.2 s
        assertEquals(0, musicAtPreviewStart(editor, new app.media2.AudioClip(whole, cut, 26200L, 78600L, "cut")));
        // the tool names the clip's length, not its end
        assertEquals("00:52", ((android.widget.TextView) editor.getLastToolView().findViewById(R.id.textDuration)).getText().toString());
        // The tool shows 00:52 because the length 78600 - 26200 = 52400 ms is shown rather than
        // the end 01:18. With an empty cut path the whole file is used, and the player must sit at
        // the range start, 26200 ms.
        assertEquals(26200, musicAtPreviewStart(editor, new app.media2.AudioClip(whole, "", 26200L, 78600L, "whole")));
    }

    @Test
    public void thePreviewsMusicPlaysToTheClipsEndAndAgainFromItsStart() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        String whole = new java.io.File(dir.getRoot(), "whole.mp3").getPath();
        String cut = new java.io.File(dir.getRoot(), "cut.mp3").getPath();
        // the range 1.5 s - 3.7 s is cut in whole seconds: the cut copy is 2 s long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cut), new ShadowMediaPlayer.MediaInfo(2000, 0));
        views(editor).changeMusicTools.performClick();
        idle();
        musicAtPreviewStart(editor, new app.media2.AudioClip(whole, cut, 1500L, 3700L, "cut"));
        android.media.MediaPlayer music = musicPlayer(editor);
        // the preview plays once its seek to the start is done
        for (int i = 0; i < 100 && !editor.isPlaying(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // Zero is the cut copy's own start, since the cut file is what plays.
        assertEquals(0, music.getCurrentPosition());

        // 2.5 s into the 6 s slideshow: the clip ended at 2 s and plays again from its start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertEquals(500, music.getCurrentPosition(), 100);
        assertTrue(music.isPlaying());
    }

    /** Where the preview's music plays, at slideshow position 0, once the music screen hands back clip. */
    private static int musicAtPreviewStart(ImageVideoMakerActivity editor, app.media2.AudioClip clip) throws Exception {
        editor.getLastToolView().findViewById(R.id.tv_select_music).performClick();
        idle();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY", clip);
        // resetPlayback runs before the result is delivered, so the preview is at slideshow
        // position 0 when the new clip arrives.
        editor.resetPlayback();
        // The pending started intent is the music picker's; it is answered with RESULT_OK and the
        // clip in the bundle.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return musicPlayer(editor).getCurrentPosition();
    }

    /** The player under the preview's music. */
    private static android.media.MediaPlayer musicPlayer(ImageVideoMakerActivity editor) throws Exception {
        // Reflection reads the private mediaPlayer field of music.MusicPlayerImpl; if
        // editor.musicListener is not of that class, Field.get throws IllegalArgumentException.
        java.lang.reflect.Field player = music.MusicPlayerImpl.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (android.media.MediaPlayer) player.get(editor.musicListener);
    }

    @Test
    public void editorSortScreenRemovesAddsEditsOneAndRebuildsTheSlides() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg", "c.jpg");
        List<String> photos = new ArrayList<>(editor.imagePaths);
        views(editor).changePhotoEditor.performClick();
        idle();
        SortImageFragment sort = (SortImageFragment) editor.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView grid = sort.requireView().findViewById(R.id.recycleViewListImage);
        for (int i = 0; i < 2; i++) {
            card(grid).badge.performClick();
            idle();
        }
        assertEquals(photos.subList(1, 3), sort.mSortAdapter.items);

        // "add more" opens the picker seeded with the list; its confirm hands the longer list back
        Toolbar toolbar = sort.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.itemAdd, 0);
        idle();
        SelectMediaActivity picker = (SelectMediaActivity) next(editor);
        // The picker is seeded with the two remaining photos, so its picked adapter starts at 2;
        // the wait lasts until all three files are listed.
        waitFor(() -> picker.getMediaCountAdapter().getItemCount() == 3);
        assertEquals(2, picker.getPickedImageAdapter().getItemCount());
        tap(picker.mBinding.rvImages, 0);
        picker.mBinding.startButton.performClick();
        idle();
        Intent result = shadowOf(picker).getResultIntent();
        // 2 is the list's length before the add, and the new photo is expected at the end.
        assertEquals(2, result.getIntExtra("extra_position_add_image_picked_list", -1));
        // The picker's own start intent and its result are fed into the editor's result handling,
        // as the framework would do when the picker finishes.
        shadowOf(editor).receiveResult(picker.getIntent(), Activity.RESULT_OK, result);
        idle();
        List<String> expected = new ArrayList<>(photos.subList(1, 3));
        expected.add(picker.getMediaCountAdapter().getItems().get(0).filePath);
        assertEquals(expected, sort.mSortAdapter.items);

        // editing one photo hands it to the photo editor; the edited copy takes its place
        card(grid).icon.performClick();
        idle();
        Intent edit = shadowOf(editor).getNextStartedActivity();
        // The card's icon hands the first item's path to the photo editor under extra_photo_path.
        assertEquals(expected.get(0), edit.getStringExtra("extra_photo_path"));
        String edited = photos.get(0);
        // Any existing path can serve as the edited copy; photos.get(0) was removed earlier, so
        // the replacement shows up in the list.
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("extra_photo_path", edited).putExtra("extra_photo_index", 0));
        idle();
        expected.set(0, edited);
        assertEquals(expected, sort.mSortAdapter.items);

        toolbar.getMenu().performIdentifierAction(R.id.itemSort, 0);
        // Sorting rebuilds the slides later, so the wait ends only when there are three slides and
        // the sort fragment has been removed.
        waitFor(() -> editor.slideShowData.slides.size() == 3 && !sort.isAdded());
        assertEquals(expected, editor.imagePaths);
        assertEquals(expected, paths((SlideshowProject) export720(editor).getSerializableExtra("extra_render_model")));
    }

    @Test
    public void backgroundIsABlurOrAColourAndTheProjectCarriesTheChoice() throws Exception {
        ImageVideoMakerActivity editor = editor("a.jpg", "b.jpg");
        views(editor).changeBackground.performClick();
        idle();
        // Position 3 in the colour list sets a non-zero frameIndex and leaves playIcon null.
        list(editor, R.id.recycleViewColor).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertNull(editor.slideShowData.playIcon);
        int colour = editor.slideShowData.frameIndex;
        assertTrue(colour != 0);

        // Choosing blur 1 then resets frameIndex to 0 and clears the colour selection to -1.
        list(editor, R.id.recycleViewBlur).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(0, editor.slideShowData.frameIndex);
        assertEquals(-1, editor.colorAdapter.selectedPosition);
        SlideshowProject project = (SlideshowProject) export720(editor).getSerializableExtra("extra_render_model");
        assertEquals(editor.slideShowData.playIcon, project.speedSetting);
        assertEquals(0, project.quality);
    }
}
