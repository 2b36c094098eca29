/*
 * Carries out the options-sheet actions for one studio entry. The fragment's studioType decides
 * whether an open request goes to the video player or the photo viewer. The entry's own studioType
 * picks the share MIME type and the detail fields. Delete only shows a confirmation dialog; the
 * actual removal happens in DeleteConfirmListener when the user confirms. All actions rely on the
 * fragment still being attached, since they call requireContext or requireActivity.
 */
package app.studio.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoViewActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;

import app.media.MediaUtils;
import model.VideoFile;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class StudioOptionsHandler implements StudioOptionsDialog.OptionsListener {
    public final VideoFile dataModel;
    public final StudioVideoFragment fragment;

    @Override
    public void onView() {
        // Does nothing when the fragment has no activity.
        Activity activity = this.fragment.getActivity();

        if (activity != null) {
            VideoFile dataModel = this.dataModel;

            if (this.fragment.studioType == MediaType.VIDEO) {
                String videoPath = dataModel.filePath;

                Intrinsics.checkNotNullParameter(videoPath, "videoPath");
                // Starts the player directly with the path and both boolean extras set to false.
                // Unlike OpenMediaAction, no tap position is passed.
                Intent intent = new Intent(activity, PlayVideoActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_rating", false);
                intent.putExtra("from_progress", false);
                activity.startActivity(intent);
            } else {
                // A photo opens with origin 0,0 because the sheet has no thumbnail position to
                // start from.
                PhotoViewActivity.start(this.fragment.requireContext(), dataModel.filePath, 0, 0);
            }
        }
    }

    @Override
    public void onShare() {
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        VideoFile dataModel = this.dataModel;
        String path = dataModel.filePath;
        MediaType type = dataModel.studioType;

        Intrinsics.checkNotNullParameter(path, "filePath");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (type == MediaType.VIDEO) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }

            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
            } else {
                intent.addFlags(1);
                File file = new File(path);

                intent.putExtra("android.intent.extra.STREAM",
                        Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(requireContext, "com.beldarex.video.photoslideshow.videomaker.provider", file)
                                : Uri.fromFile(file));
            }
            // Any failure, such as a path outside the provider's configured paths or no app able
            // to receive the intent, is printed and otherwise ignored.
            requireContext.startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onDelete() {
        // Only asks for confirmation. The positive button hands the fragment and entry to
        // DeleteConfirmListener, and Cancel just closes the dialog.
        AlertDialog.Builder aVar = new AlertDialog.Builder(this.fragment.requireActivity());
        aVar.setTitle(R.string.delete);
        aVar.setMessage(R.string.confirm_delete_videos);
        aVar.setPositiveButton(R.string.delete, new DeleteConfirmListener(this.fragment, this.dataModel));
        aVar.setNegativeButton(android.R.string.cancel, null);

        aVar.show();
    }

    @Override
    public void onDetail() {
        // Builds the detail text as labelled fields separated by blank lines. A video shows title,
        // path, duration and size, for example "Title: a.mp4", "Path: /x/a.mp4", "Duration: …",
        // "Size: …". A photo shows title, path and size. File.length returns 0 for a missing file,
        // so its size still shows as zero.
        AlertDialog.Builder aVar = new AlertDialog.Builder(this.fragment.requireActivity());
        aVar.setTitle(R.string.detail);

        StringBuilder sb = new StringBuilder();

        sb.append(this.fragment.getString(R.string.title));
        sb.append(": ");
        sb.append(new File(this.dataModel.filePath).getName());
        sb.append("\n\n");
        sb.append(this.fragment.getString(R.string.path));
        sb.append(": ");
        sb.append(this.dataModel.filePath);
        sb.append("\n\n");

        String text = "";
        // A photo's size goes in this slot with no trailing blank line; a video's duration goes
        // here and its size is appended after it.
        if (this.dataModel.studioType == MediaType.VIDEO) {
            String string = this.fragment.getString(R.string.duration);
            text = string + ": " + MediaUtils.formatDuration(this.dataModel.durationMs) + "\n\n";
        } else {
            StringBuilder sb2 = new StringBuilder("");
            sb2.append(this.fragment.getString(R.string.text_size));
            sb2.append(": ");

            sb2.append(MediaUtils.formatFileSize(new File(this.dataModel.filePath).length()));
            text = sb2.toString();
        }
        sb.append(text);
        sb.append("");

        String text2 = "";
        if (this.dataModel.studioType == MediaType.VIDEO) {
            String string2 = this.fragment.getString(R.string.text_size);

            text2 = string2 + ": " + MediaUtils.formatFileSize(new File(this.dataModel.filePath).length());
        }
        sb.append(text2);

        String sb4 = sb.toString();

        aVar.setMessage(sb4);
        aVar.setPositiveButton(android.R.string.ok, null);
        aVar.show();
    }

    /**
     * Binds the handler to one fragment and one entry; all four actions use only these two fields.
     */
    public StudioOptionsHandler(StudioVideoFragment studioVideoFragment, VideoFile dataModel) {
        this.fragment = studioVideoFragment;

        this.dataModel = dataModel;
    }
}
