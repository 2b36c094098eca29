/*
 * Handles the positive button of the delete-confirmation dialog for one studio entry. It removes
 * the media file, drops the entry's database record, takes its row out of the fragment's adapter
 * and then refreshes the empty-list message. On API 30 and above the file is deleted through the
 * content resolver, using the entry's label parsed as a URI. Below that, the file is deleted
 * directly and its MediaStore row is removed by path. The database, adapter and scanner updates
 * run only when the delete succeeded or the file was already gone; otherwise a failure toast is
 * shown.
 */
package app.studio.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.service.MediaDatabase;

import app.studio.list.StudioAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.VideoFile;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

/**
 * Built by StudioOptionsHandler.onDelete with the fragment and the entry chosen in the options
 * sheet, and attached as the dialog's positive-button listener.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StudioVideoFragment fragment;
    public final VideoFile dataModel;

    public DeleteConfirmListener(StudioVideoFragment fragment, VideoFile dataModel) {
        this.fragment = fragment;
        this.dataModel = dataModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StudioVideoFragment this$0 = fragment;
        VideoFile myStudioDataModel = dataModel;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(myStudioDataModel, "$myStudioDataModel");

        // Skips all work when the fragment is no longer attached, because requireContext and
        // requireActivity below throw on a detached fragment.
        if (this$0.isAdded()) {
            boolean isVideoFileDeleted = false;
            // The flag is set only on API 30 and above, where it selects content-resolver deletion
            // instead of File.delete.
            if (Build.VERSION.SDK_INT >= 30) {
                isVideoFileDeleted = true;
            }

            // The API 30+ path needs the label as a content URI, so an empty label fails at once
            // and leaves the file, record and row untouched.
            if (isVideoFileDeleted && TextUtils.isEmpty(myStudioDataModel.label)) {
                Toast.makeText(this$0.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
            } else {
                boolean deleteRecord;
                File file = new File(myStudioDataModel.filePath);

                if (file.exists()) {
                    if (isVideoFileDeleted) {
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

                        // The label is parsed as the URI to delete. The resolver returns the
                        // number of rows removed, so zero or a thrown exception counts as failure.
                        Uri uri = Uri.parse(myStudioDataModel.label);
                        if (uri != null) {
                            try {
                                deleteRecord = requireContext.getContentResolver().delete(uri, null, null) != 0;
                            } catch (Exception e) {
                                e.printStackTrace();
                                deleteRecord = false;
                            }
                        } else {
                            deleteRecord = false;
                        }
                    } else {
                        // Below API 30 the result comes from File.delete alone. The MediaStore
                        // cleanup that follows is best effort, and its outcome never changes
                        // deleteRecord.
                        deleteRecord = file.delete();

                        Context context2 = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                        String path2 = myStudioDataModel.filePath;
                        Intrinsics.checkNotNullParameter(path2, "path");
                        try {
                            // Removes any MediaStore Files row whose _data column equals the path,
                            // so the media index no longer lists the deleted file.
                            context2.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path2});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A file already missing from disk counts as deleted, so its stale record and
                    // list row are still cleaned up.
                    deleteRecord = true;
                }

                // Reached with true only after a successful or unnecessary delete. Only then are
                // the record, the adapter row and the media index touched.
                if (deleteRecord) {
                    MediaDatabase.Companion companion = MediaDatabase.Companion;
                    FragmentActivity requireActivity = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    MediaDatabase instance = companion.getInstance(requireActivity);
                    Intrinsics.checkNotNull(instance);
                    // The record is keyed by sortOrder, while the adapter row is matched by
                    // filePath below.
                    // A photo's record is in tbl_image; only a video's is in tbl_video.
                    if (myStudioDataModel.studioType == MediaType.VIDEO) {
                        instance.deleteVideo(myStudioDataModel.sortOrder);
                    } else {
                        instance.deleteImage(myStudioDataModel.sortOrder);
                    }

                    StudioAdapter adapter = this$0.adapter;
                    String path = myStudioDataModel.filePath;
                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullParameter(path, "path");
                    // Removes the first adapter row whose filePath equals the deleted path, then
                    // stops. If no row matches, the list is left unchanged. notifyItemRemoved
                    // keeps the RecyclerView in step with the list.
                    int size = adapter.items.size();
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            break;
                        }
                        VideoFile item = adapter.items.get(index);
                        Intrinsics.checkNotNullExpressionValue(item, "mItemList[index]");
                        if (Intrinsics.areEqual(item.filePath, path)) {
                            adapter.items.remove(index);
                            adapter.notifyItemRemoved(index);
                            break;
                        }
                        index++;
                    }
                    // Removes at most one row with an empty filePath, when it is the last row or
                    // is followed by another empty row. Example: after removal the list is ["",
                    // "/a.mp4", ""]. Index 0 is followed by a real path and stays; index 2 is last
                    // and is removed.
                    int sizeAfterRemoval = adapter.items.size();
                    int emptyIndex = 0;
                    while (true) {
                        if (emptyIndex >= sizeAfterRemoval) {
                            break;
                        }
                        VideoFile candidate = adapter.items.get(emptyIndex);
                        Intrinsics.checkNotNullExpressionValue(candidate, "mItemList[index]");
                        if (candidate.filePath.length() == 0) {
                            if (emptyIndex == adapter.items.size() - 1) {
                                adapter.items.remove(emptyIndex);
                                adapter.notifyItemRemoved(emptyIndex);
                                break;
                            }
                            VideoFile next = adapter.items.get(emptyIndex + 1);
                            Intrinsics.checkNotNullExpressionValue(next, "mItemList[index + 1]");
                            if (next.filePath.length() == 0) {
                                adapter.items.remove(emptyIndex);
                                adapter.notifyItemRemoved(emptyIndex);
                                break;
                            }
                        }
                        emptyIndex++;
                    }

                    // Recounts the remaining entries on the IO dispatcher. The coroutine then
                    // posts the show or hide of the empty message back to the UI thread.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateEmptyIconCoroutine(this$0, null));
                    Context context3 = this$0.getContext();
                    if (context3 != null) {
                        // Asks the media scanner to rescan the deleted path, so other apps' views
                        // of the media store drop it.
                        context3.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
                    }
                    Toast.makeText(this$0.requireContext(), R.string.msg_delete_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this$0.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
