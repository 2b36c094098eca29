/*
 * Shows saved videos or images, chosen by a type argument, in a three-column grid. initViews reads
 * the type and attaches the adapter. It then launches an IO coroutine that queries the matching
 * table newest first. Rows whose file still exists become VideoFile items, and rows whose file is
 * gone are deleted. The finished list goes to the adapter on the main thread, which also sets the
 * empty-state text and hides the progress bar. The running job is kept so onDestroy can cancel it,
 * and newInstance is how the type argument is supplied.
 */
package app.studio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldarex.videomaker.service.MediaDatabase

import app.binding.FragmentStudioBinding
import app.fragments.BaseBindingFragment
import image.ImageItem
import app.studio.list.StudioAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.studio.dialog.MediaType as StudioType
import model.VideoFile
import model.VideoItem
import java.io.File

class StudioVideoFragment : BaseBindingFragment<FragmentStudioBinding>() {

    /**
     * Kept so onDestroy can cancel the load, because the CoroutineScope built in initViews has no
     * lifecycle of its own.
     */
    private var loadJob: Job? = null

    @JvmField val adapter = StudioAdapter()
    /**
     * Starts as VIDEO, but initViews overwrites it from the arguments before any load begins.
     */
    @JvmField var studioType: StudioType = StudioType.VIDEO

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStudioBinding.inflate(inflater)

    override fun initViews() {
        // The arguments must hold the type under this key, as newInstance puts it there; if the
        // value is missing, the cast throws.
        studioType = arguments?.get("extra_studio_type") as StudioType
        binding.recycleViewStudio.adapter = adapter
        // Three columns, scrolling vertically and not reversed, so the first item sits top-left.
        val layoutManager = GridLayoutManager(
            binding.recycleViewStudio.context, 3, RecyclerView.VERTICAL, false
        )
        binding.recycleViewStudio.layoutManager = layoutManager

        // Filled on the IO thread and read only after the switch to Main, so the two threads never
        // use it at the same time.
        val list: ArrayList<VideoFile> = ArrayList()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (studioType == StudioType.VIDEO) {
                val context=requireContext()
                val database = MediaDatabase.getInstance(context)
                val videoList: MutableList<VideoItem> = ArrayList()
                // If getInstance gives null, nothing is queried, list stays empty and the no-file
                // text is shown.
                database?.let {
                    // The outer try covers opening the database: on failure it closes the helper
                    // and clears MediaDatabase.instance. The inner try covers the query and scan,
                    // and only logs.
                    try {
                        val db = it.readableDatabase
                        try {
                            // Reads every column of every row, newest first by video_create_at.
                            val cursor = db.query(
                                "tbl_video",
                                null,
                                null,
                                null,
                                null,
                                null,
                                "video_create_at DESC"
                            )
                            val missingIds = ArrayList<Int>()
                            if (cursor.moveToFirst()) {
                                do {
                                    val video = it.toVideoItem(cursor)
                                    val f = File(video.path)
                                    if (f.exists()) {
                                        videoList.add(video)
                                    } else {
                                        // Rows whose file no longer exists are deleted instead of
                                        // shown, once the scan ends, as deleteVideo closes the database.
                                        missingIds.add(video.mediaId.toInt())
                                    }
                                } while (cursor.moveToNext())
                                cursor.close()
                                missingIds.forEach { id -> it.deleteVideo(id) }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        it.close()
                        MediaDatabase.instance = null
                    }

                    // Also runs after a caught failure, converting whatever rows were collected
                    // before the failure.
                    for (vi in videoList) {
                        list.add(
                            VideoFile(
                                vi.path,
                                vi.createdAt,
                                vi.duration,
                                studioType,
                                vi.uri,
                                vi.mediaId.toInt()
                            )
                        )
                    }
                }
            } else {
                val context=requireContext()
                val database = MediaDatabase.getInstance(context)
                val imageList: MutableList<ImageItem> = ArrayList()
                database?.let {
                    try {
                        val db = it.readableDatabase
                        try {
                            // Same scan as the video branch, except that missing rows are deleted
                            // one by one through the writable database while the cursor is still
                            // open.
                            val cursor = db.query(
                                "tbl_image",
                                null,
                                null,
                                null,
                                null,
                                null,
                                "image_create_at DESC"
                            )
                            var removedImage = false
                            if (cursor.moveToFirst()) {
                                do {
                                    val image = it.toImageItem(cursor)
                                    val f = File(image.path)
                                    if (f.exists()) {
                                        imageList.add(image)
                                    } else {
                                        // Remove the record of an image whose file no longer exists
                                        val id = image.mediaId.toInt()
                                        // Each missing image has its row deleted by id; the
                                        // writable database is closed once the scan ends.
                                        val writableDatabase = it.writableDatabase
                                        try {
                                            // The id is bound as a string argument. A failed
                                            // delete is ignored, and the row still counts as
                                            // removed.
                                            writableDatabase.delete("tbl_image", "id=?", arrayOf(id.toString()))
                                        } catch (ex: Exception) {
                                        }
                                        removedImage = true
                                    }
                                } while (cursor.moveToNext())
                                cursor.close()
                                // The writable database is closed only when at least one delete
                                // was attempted.
                                if (removedImage) {
                                    try {
                                        it.writableDatabase.close()
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        it.close()
                        MediaDatabase.instance = null
                    }

                    for (vi in imageList) {
                        // Images pass their size where videos pass their duration; every other
                        // field maps the same way.
                        list.add(
                            VideoFile(
                                vi.path,
                                vi.createdAt,
                                vi.size,
                                studioType,
                                vi.uri,
                                vi.mediaId.toInt()
                            )
                        )
                    }
                }
            }
            // View and adapter calls must run on the main thread. Posting there from IO also means
            // this block runs only after initViews has returned, and it is skipped if the job was
            // cancelled first.
            withContext(Dispatchers.Main){
                adapter.replaceItems(list)
                // The whole grid is rebound after the list is replaced.
                adapter.notifyDataSetChanged()
                // Example: if every stored file is gone, list is empty and textNoFile becomes
                // visible.
                binding.textNoFile.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                binding.progressbar.visibility = View.GONE
            }
        }

        // These are set after launch but before the Main block can run, because initViews holds
        // the main thread until it returns. Each click builds a new action bound to this fragment.
        adapter.onThumbnailClick = { item, imageView -> OpenMediaAction(this).invoke(item, imageView) }
        adapter.onItemClick = { view, item -> ShowOptionsAction(this).invoke(view, item) }
    }

    override fun onDestroy() {
        // Cancellation is cooperative: a query already running finishes, but a cancelled job skips
        // the main-thread update.
        loadJob?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun newInstance(type: StudioType) = StudioVideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_studio_type", type)
            }
        }
    }
}
