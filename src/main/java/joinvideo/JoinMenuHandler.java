/*
 * Handles the join screen's save menu item: it checks free storage against the clips' total size,
 * writes a concat list of the clip paths, stores an ExportModel on the activity, and then either
 * shows an interstitial that leads to rendering or opens the pro screen. It also handles an
 * activity result for the photo editor by clearing its lookup selection and removing its pro
 * layout. The two roles share only the host field, whose runtime type must match the callback in
 * use.
 */
package joinvideo;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.fragments.EffectTabsFragment;
import app.media.AppUtils;
import app.media.FileUtils;
import app.media.MediaUtils;
import kotlin.jvm.internal.Intrinsics;
import model.ExportModel;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves two callback roles with one host: the menu click needs a JoinVideoActivity2 and the
 * activity result a PhotoEditorFragment. A host of any other type fails its cast.
 */
public final class JoinMenuHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {
    public final Object host;

    public JoinMenuHandler(Object host) {
        this.host = host;
    }

    /**
     * Returns false for every item, reporting the click as not consumed; only R.id.item_save does
     * any work.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final JoinVideoActivity2 activity = (JoinVideoActivity2)this.host;
        // reading the static field forces class initialization
        final int initMarker = JoinVideoActivity2.INIT_MARKER;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (item.getItemId() == R.id.item_save) {
            // prepareForSave runs before the space check, so it happens even when the save is then
            // refused.
            activity.prepareForSave();
            final MediaUtils instance = MediaUtils.INSTANCE;
            final ArrayList<String> mVideoPathList = activity.mVideoPathList;
            Intrinsics.checkNotNullParameter(mVideoPathList, "listFilePath");
            final int size = mVideoPathList.size();
            long totalFileLength = 0L;
            // Sums the sizes of the clips that exist on disk; a missing path adds nothing to the
            // total.
            for (int i = 0; i < size; ++i) {
                final File file = new File(mVideoPathList.get(i));
                if (file.exists()) {
                    totalFileLength = file.length() + totalFileLength;
                }
            }
            // MediaUtils reports free space in megabytes; multiplying by 1024 twice turns it into
            // bytes so it can be compared with file lengths.
            final long freeSpace = MediaUtils.getAvailableSpaceMb() * 1024L * 1024L;
            final StringBuilder builder = new StringBuilder("currentFreeSpace = ").append(freeSpace).append("   totalFileLength = ");
            builder.append(totalFileLength);
            final String message = builder.toString();
            Intrinsics.checkNotNullParameter(message, "message");
            boolean enoughSpace;
            // Saving needs more than twice the clips' size free, e.g. 300 MB of clips need over
            // 600 MB; exactly twice is refused.
            if (freeSpace > totalFileLength * 2L) {
                enoughSpace = true;
            }
            else {
                enoughSpace = false;
            }
            if (enoughSpace) {
                // The finished video goes into the video maker directory under a generated name
                // with an .mp4 suffix.
                final String fileName = FileUtils.createVideoFileName() + ".mp4";
                final String dirPath = FileUtils.getVideoMakerDirPath() + File.separator;
                FileUtils.ensureDirExists(dirPath);
                final String outputPath = dirPath + fileName;
                String createTempVideoPath;
                // On Android 11 or later a temp path is created as a render target; on older
                // versions it stays empty.
                if (FileUtils.isAndroid11OrLater()) {
                    createTempVideoPath = FileUtils.createTempVideoPath(activity);
                }
                else {
                    createTempVideoPath = "";
                }
                // Deletes video.txt in the temp video directory before the loop below, which opens
                // its list file in append mode.
                new File(FileUtils.getTempVideoDirPath(activity), "video.txt").delete();
                // write one "file '<path>'" line per video into the concat list
                final Iterator<String> iterator = activity.mVideoPathList.iterator();
                while (iterator.hasNext()) {
                    // Each line uses the concat list syntax file '<path>', one line per clip in
                    // list order.
                    final String line = String.format("file '%s'", iterator.next());
                    if (line != null) {
                        // The list directory path is rebuilt and created if absent on every pass
                        // of the loop.
                        final String listDirPath = activity.getExternalFilesDir(null)
                                + "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempvideo";
                        if (listDirPath != null) {
                            final File listDir = new File(listDirPath);
                            if (!listDir.exists()) {
                                listDir.mkdirs();
                            }
                        }
                        final File listFile = new File(listDirPath, "video.txt");
                        if (!listFile.exists()) {
                            try {
                                listFile.createNewFile();
                            }
                            catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            // Each line opens and closes its own appending writer; an IOException
                            // only prints its trace, so that line is lost while the loop goes on.
                            final FileWriter fileWriter = new FileWriter(listFile, true);
                            final BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                            bufferedWriter.append(line);
                            bufferedWriter.newLine();
                            bufferedWriter.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                final String listDirPath = activity.getExternalFilesDir(null)
                        + "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempvideo";
                if (listDirPath != null) {
                    final File listDir = new File(listDirPath);
                    if (!listDir.exists()) {
                        listDir.mkdirs();
                    }
                }
                // Same directory and name as inside the loop, so this path points at the list just
                // written.
                final String listFilePath = new File(listDirPath, "video.txt").getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(listFilePath, "listFile.absolutePath");
                String dstPath;
                // Before API 30 ffmpeg writes straight to the final path; from API 30 on it writes
                // to the temp path.
                if (Build.VERSION.SDK_INT >= 30) {
                    dstPath = createTempVideoPath;
                }
                else {
                    dstPath = outputPath;
                }
                Intrinsics.checkNotNullParameter(dstPath, "dstPath");
                // ffmpeg concat demuxer arguments
                final String[] array = { "-f", "concat", "-safe", "0", "-i", listFilePath, "-c", "copy", dstPath };
                String command = "Command= ";
                for (int j = 0; j < 9; ++j) {
                    command = new StringBuilder(command).append(array[j]).append(' ').toString();
                }
                // The model carries the final path, the argument array and the temp path;
                // RenderLaunchLambda later reads it from renderModel to start RenderActivity.
                activity.renderModel = new ExportModel("", outputPath, 1000L, array, 1, createTempVideoPath);
                // The ad route is taken when saved ads are off, the region is local, or the user
                // is pro; otherwise the pro screen opens and rendering is not started here.
                if (!activity.isShowSavedAds() || AppUtils.isLocalRegion(activity) || activity.isProUser()) {
                    activity.showInterstitialAd(activity.getAdSize(), true, new RenderLaunchLambda(activity));
                }
                else {
                    final Intent intent = new Intent(activity, ProdActivity.class);
                    activity.proLauncher.launch(intent, null);
                }
            }
            else {
                // Too little space only shows a short toast; no list is written and no model is
                // stored.
                Toast.makeText(activity, activity.getString(R.string.free_space_too_low), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        final PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment)this.host;
        final ActivityResult activityResult = (ActivityResult)o;
        final PhotoEditorFragment.Companion companion = PhotoEditorFragment.Companion;
        Intrinsics.checkNotNullParameter(photoEditorFragment, "this$0");
        // The result is ignored unless the fragment is still attached and its UI is ready, so a
        // late result never touches a detached view tree.
        if (photoEditorFragment.isAdded() && photoEditorFragment.isUiReady()) {
            photoEditorFragment.lookupData.selected = false;
            final Fragment fragment = photoEditorFragment.getChildFragmentManager().findFragmentById(R.id.my_fragment);
            // Only an EffectTabsFragment hosted in R.id.my_fragment has its lookup selection
            // cleared; any other fragment there is left alone.
            if (fragment instanceof EffectTabsFragment) {
                ((EffectTabsFragment)fragment).clearLookupSelection();
            }
            photoEditorFragment.removeProLayout();
        }
    }
}
