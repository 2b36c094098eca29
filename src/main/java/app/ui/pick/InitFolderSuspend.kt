/*
 * Shows a single album's clips. It copies them into a new list and sorts that copy by MediaData's
 * own ordering, so the album's clip list keeps its order. Then, on the main thread, it sets the
 * title, hides the folder list and progress bar, and hands the sorted list to the media adapter.
 * This UI work is skipped if the activity is finishing or destroyed.
 */
package app.ui.pick

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.MediaData
import model.Album
import java.util.ArrayList
import android.view.View

suspend fun initFolderSuspend(album: Album, activity: SelectMediaActivity) {
    val filterList = ArrayList<MediaData>()
    val dataList = album.clips
    var index = 0
    val size = dataList.size

    while (index < size) {
        val data = album.clips[index]
        filterList.add(data)
        ++index
    }

    // X is applied only when there is more than one item.
    if (filterList.size > 1) {
        filterList.sort()
    }

    withContext(Dispatchers.Main) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.mBinding.tvAlbumName.setText(album.albumName)
            activity.mBinding.rvFolder.setVisibility(View.GONE)
            activity.mBinding.progressBar.setVisibility(View.GONE)
            activity.mediaCountAdapter.setData(filterList)
        }

    }
}
