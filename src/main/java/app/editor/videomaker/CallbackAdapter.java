/*
 * Adapts three callback interfaces to one stored target object, and each callback casts that
 * target to the type it needs: a SortImageFragment for activity results, a View for content
 * committed by the input method, and a TrimVideoFragment for toolbar menu clicks. Using an
 * instance for a callback that does not match its target throws ClassCastException. The menu path
 * works out how much video is kept, builds an argument array in FFmpeg command-line syntax, and
 * stores it in the fragment's renderModel. It then either opens the ProdActivity screen through
 * the fragment's launcher or starts a rewarded ad whose result goes to a PermissionResultHandler.
 */
package app.editor.videomaker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseListAdapter;
import app.editor.EditorTool;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;

import java.io.File;

import model.ExportModel;

import kotlin.jvm.internal.Intrinsics;

import app.slideshow.sort.SortImageFragment;

import app.media.AppUtils;
import app.media.FileUtils;

import app.videotrim.PermissionResultHandler;
import app.videotrim.TrimVideoFragment;

public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * Its runtime type depends on which callback this instance serves, since each callback casts
     * it without checking.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        SortImageFragment fragment = (SortImageFragment) target;
        ActivityResult result = activityResult;
        int i = SortImageFragment.NO_REQUEST;
        // Throws at once if the adapter was built with a null target.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int position = -1;
        Intent intent = result != null ? result.getData() : null;
        if (intent != null) {
            position = intent.getIntExtra("extra_photo_index", -1);
        }
        String path = null;
        Intent intent2 = result != null ? result.getData() : null;
        if (intent2 != null) {
            path = intent2.getStringExtra("extra_photo_path");
        }
        if (path == null || position == -1) {
            return;
        }
        BaseListAdapter adapter = fragment.mSortAdapter;
        // mSortAdapter must be set before a result arrives; otherwise this throws
        // UninitializedPropertyAccessException and the following throw is never reached.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
            throw null;
        }
        if (position < adapter.items.size()) {
            BaseListAdapter adapter2 = fragment.mSortAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                throw null;
            }
            adapter2.items.set(position, path);
            RecyclerView.Adapter sortAdapter = fragment.mSortAdapter;
            if (sortAdapter != null) {
                sortAdapter.notifyItemChanged(position);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                throw null;
            }
        }
    }

    /**
     * Turns IME rich content into a ContentInfoCompat and offers it to the view's receive-content
     * handling. It returns true only when the view consumes all of the content, and false when the
     * permission request fails or anything is left over.
     */
    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        View view = (View) target;
        // flag 1 asks for a read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Returning false here lets the caller fall back to the wrapped connection.
                return false;
            }
            // The platform object goes into the extras so receivers can reach it, for example to
            // release the permission later.
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copies the caller's bundle so adding the extra does not change the caller's
                // object.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // One ClipData item holding the content URI, labelled with the description the input
        // method supplied.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // source 2: the content comes from the input method
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part was not consumed, so null means everything
        // was handled.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item does anything. The method returns false on every path, including
        // after the ad flow starts.
        TrimVideoFragment videoFragment = (TrimVideoFragment) target;
        int i = TrimVideoFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(videoFragment, "this$0");
        if (item.getItemId() == R.id.item_save) {
            int videoDuration;
            boolean isFromEnd = false;
            boolean isFromStart = false;
            // In TRIM mode the range from start to end is kept; otherwise that range is cut out.
            // With total 10000 ms: TRIM 2000–7000 keeps 5000; a cut of 0–3000 keeps 7000 and marks
            // isFromStart; a cut of 4000–10000 keeps 4000 and marks isFromEnd; a cut of 2000–5000
            // keeps 10000-5000+2000 = 7000.
            if (videoFragment.trimType == EditorTool.TRIM) {
                videoDuration = videoFragment.endPosition - videoFragment.startPosition;
            } else {
                int startPosition = videoFragment.startPosition;
                if (startPosition == 0) {
                    isFromStart = true;
                    videoDuration = (int) (videoFragment.videoDuration - videoFragment.endPosition);
                } else {
                    int endPosition = videoFragment.endPosition;
                    long totalDuration = videoFragment.videoDuration;
                    if (endPosition == (int) totalDuration) {
                        isFromEnd = true;
                        videoDuration = startPosition;
                    } else {
                        videoDuration = (int) (totalDuration - endPosition + startPosition);
                    }
                }
            }
            // Results shorter than one second are refused with a toast, and no command or model is
            // built.
            if (videoDuration < 1000) {
                Toast.makeText(videoFragment.requireContext(), videoFragment.getString(R.string.msg_video_duration_equal_0), Toast.LENGTH_SHORT).show();
            } else {
                // The output name is a freshly generated base name plus the source file's
                // extension, placed in the video maker directory, which is created if needed.
                String baseName = FileUtils.createVideoFileName();
                String path = videoFragment.videoPath;
                Intrinsics.checkNotNull(path);
                String fileName = baseName + FileUtils.getFileExtension(path);
                String dirPath = FileUtils.getVideoMakerDirPath() + File.separator;
                FileUtils.ensureDirExists(dirPath);
                String outputPath = dirPath + fileName;
                String tempPath;
                // On Android 11 and later the command writes to a temporary file and both paths go
                // into the ExportModel. Earlier versions leave tempPath empty and write straight
                // to outputPath.
                if (FileUtils.isAndroid11OrLater()) {
                    Context context = videoFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    tempPath = FileUtils.createTempVideoPath(context);
                } else {
                    tempPath = "";
                }
                String[] command;
                // A cut from the middle can't be a single seek and duration, so two ranges are
                // trimmed and joined instead.
                if (videoFragment.trimType != EditorTool.TRIM && !isFromEnd && !isFromStart) {
                    // cut out the middle part and join what is left
                    String sourcePath = videoFragment.videoPath;
                    Intrinsics.checkNotNull(sourcePath);
                    long start = videoFragment.startPosition;
                    long end = videoFragment.endPosition;
                    long total = videoFragment.videoDuration;
                    String dstPath;
                    if (FileUtils.isAndroid11OrLater()) {
                        dstPath = tempPath;
                    } else {
                        dstPath = outputPath;
                    }
                    boolean videoSilent = videoFragment.videoSilent;
                    Intrinsics.checkNotNullParameter(dstPath, "dstPath");
                    // Times are converted from milliseconds to seconds, so a start of 2000 becomes
                    // "trim=0:2.0". setpts/asetpts reset each segment's timestamps to zero so
                    // concat can join them. The silent variant trims and maps only the video
                    // stream; the other also trims and maps audio.
                    if (videoSilent) {
                        command = new String[]{"-i", sourcePath,
                                "-filter_complex",
                                "[0:v]trim=0:" + start / 1000.0F + ",setpts=PTS-STARTPTS[v0];[0:v]trim=" + end / 1000.0F + ':' + total / 1000.0F + ",setpts=PTS-STARTPTS[v1];[v0][v1]concat=n=2:v=1[outV]",
                                "-map", "[outV]", "-preset", "ultrafast", dstPath};
                    } else {
                        float startSeconds = start / 1000.0F;
                        float endSeconds = end / 1000.0F;
                        float totalSeconds = total / 1000.0F;
                        command = new String[]{"-i", sourcePath,
                                "-filter_complex",
                                "[0:v]trim=0:" + startSeconds + ",setpts=PTS-STARTPTS[v0];[0:a]atrim=0:" + startSeconds + ",asetpts=PTS-STARTPTS[a0];[0:v]trim=" + endSeconds + ':' + totalSeconds + ",setpts=PTS-STARTPTS[v1];[0:a]atrim=" + endSeconds + ':' + totalSeconds + ",asetpts=PTS-STARTPTS[a1];[v0][a0][v1][a1]concat=n=2:v=1:a=1[outV][outA]",
                                "-map", "[outV]", "-map", "[outA]", "-preset", "ultrafast", dstPath};
                    }
                    int length = command.length;
                    String str = "Command= ";
                    for (int index = 0; index < length; index++) {
                        str = str + command[index] + ' ';
                    }
                } else {
                    String str = "Command= ";
                    // A single range is copied by seeking and reading a fixed duration. isFromEnd
                    // keeps 0 up to start, isFromStart keeps end up to the total, and TRIM keeps
                    // start up to end. For example, isFromEnd with start 4000 seeks to 0 for 4000
                    // ms.
                    long seekPosition = isFromEnd ? 0L : isFromStart ? videoFragment.endPosition : videoFragment.startPosition;
                    String sourcePath = videoFragment.videoPath;
                    Intrinsics.checkNotNull(sourcePath);
                    long clipDuration = videoDuration;
                    String dstPath;
                    if (FileUtils.isAndroid11OrLater()) {
                        dstPath = tempPath;
                    } else {
                        dstPath = outputPath;
                    }
                    Intrinsics.checkNotNullParameter(dstPath, "dstPath");
                    // -ss is placed before -i so the input is seeked before decoding, and
                    // -accurate_seek keeps the cut point exact.
                    command = new String[]{"-ss", FileUtils.formatTime(seekPosition), "-accurate_seek", "-i", sourcePath,
                            "-t", FileUtils.formatTime(clipDuration), "-preset", "ultrafast", dstPath};
                    // The bound of 10 equals the length of the command array built just above.
                    for (int index = 0; index < 10; index++) {
                        str = str + command[index] + ' ';
                    }
                }

                String path4 = videoFragment.videoPath;
                Intrinsics.checkNotNull(path4);
                // The model stores the source path, the final output path, the kept duration in
                // ms, the command and the temporary path.
                videoFragment.renderModel = new ExportModel(path4, outputPath, videoDuration, command, 0, tempPath);
                // ProdActivity is launched instead of the ad only when shouldShowAdOnSave holds,
                // the region is not local, and the user is not pro. Every other case goes to
                // showRewardedAd.
                if (videoFragment.shouldShowAdOnSave()) {
                    Context context = videoFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    if (!AppUtils.isLocalRegion(context) && !videoFragment.isProUser()) {
                        Context context4 = videoFragment.requireContext();
                        Intent intent = new Intent(context4, ProdActivity.class);
                        videoFragment.activityResultLauncher.launch(intent);
                        return false;
                    }
                }
                videoFragment.showRewardedAd(videoFragment.getAdType(), true, new PermissionResultHandler(videoFragment));
            }
        }
        return false;
    }
}
