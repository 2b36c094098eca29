/*
 * Shows one video with a range bar and a seek bar so the user can pick a time range, kept either
 * as a trim or as a cut, and then pass it on for rendering. initViews reads the path from the
 * arguments and measures the video's length. It then wires the range bar, seek bar, mode buttons,
 * toolbar and back handling, and only then prepares playback; without a path it leaves at once.
 * The thumb callbacks keep startPosition and endPosition current, and the getters hand those
 * values, the duration, the mode and the views to the parent fragment. updateTrimType switches
 * between the two modes and pauses and rewinds the player each time.
 */
package app.videotrim

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.custom_view.CropVideoTimeView
import com.beldarex.videomaker.custom_view.VideoControllerView
import com.beldarex.videomaker.ui.process_video.RenderActivity
import com.google.android.exoplayer2.ui.PlayerView
import app.binding.ToolbarBinding
import app.binding.TrimVideoBinding
import app.editor.EditorTool
import app.media.MediaUtils
import model.ExportModel
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class TrimVideoFragment : TrimPlayerFragment<TrimVideoBinding>(), MediaPlayer.OnCompletionListener {

    @JvmField var videoDuration = 0L
    /**
     * Range start, set from the left thumb; begins at 0.
     */
    @JvmField var startPosition: Int = 0
    /**
     * Range end: first the metadata duration, or -1 when that is unreadable, then whatever the
     * right thumb reports.
     */
    @JvmField var endPosition: Int = 0
    @JvmField var videoPath: String? = null
    @JvmField var videoSilent = false
    @JvmField var renderModel: ExportModel? = null
    /**
     * Current mode. It decides where thumb releases seek to and what getCropMode returns, and
     * updateTrimType passes it on to the range bar.
     */
    @JvmField var trimType = EditorTool.TRIM

    override fun initViews() {
        binding.playerViewInTrim.hideController()
        videoPath = arguments?.getString("extra_video_path")

        // Falls back to false when there are no arguments at all.
        videoSilent = arguments?.getBoolean("extra_video_silent") ?: false
        // Without a path, the else branch pops the back stack and returns, so no listeners or back
        // callback are set up.
        if (videoPath != null) {
            videoDuration = MediaUtils.getVideoDurationMs(requireContext(), videoPath!!)
            // A second length, read straight from the file's metadata. It stays -1 if the key is
            // absent or the retriever throws, for example on an unreadable path.
            var metadataDuration = -1L
            try {
                val mediaMeta = MediaMetadataRetriever()
                mediaMeta.setDataSource(videoPath)
                // The duration comes back as a decimal string of milliseconds; a missing key is
                // turned into "-1".
                metadataDuration = (mediaMeta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "-1").toLong()
                mediaMeta.release()
            } catch (e: Exception) {
                // the duration stays -1 when the metadata can't be read
            }
            startPosition = 0
            // The range first covers the whole video; with unreadable metadata it becomes 0 to -1.
            endPosition = metadataDuration.toInt()
            binding.videoControllerView.setMaxDuration(endPosition)
            // Posted, so the loader runs later from the UI thread's queue rather than inside
            // initViews.
            binding.cropTimeView.post(DurationLoaderTask(this, videoPath!!))

            binding.videoControllerView.setOnChangeListener(object : VideoControllerView.OnChangeListener {
                override fun onSeek(position: Int) {
                    player?.seekTo(position.toLong())
                }

                override fun onSeekPercent(percent: Float) {
                    // percent runs from 0 to 100 of videoDuration: 25f on an 80,000 ms video seeks
                    // to 20,000.
                    player?.seekTo((videoDuration * percent / 100).toLong())
                }
            })

            binding.cropTimeView.onChangeListener = object : CropVideoTimeView.OnChangeListener {
                override fun onLeftThumbReleased(second: Float) {
                    // Rounded here, while onTrimRangeChanged truncates: 1234.6 gives 1235 on
                    // release but 1234 during the change.
                    startPosition = second.roundToInt()
                    when (trimType) {
                        // Only trim mode follows the left thumb; in any other mode playback goes
                        // back to 0.
                        EditorTool.TRIM -> player?.seekTo(second.toLong())
                        else -> player?.seekTo(0L)
                    }
                    // The rounded thumb value goes straight into the controller's percent field
                    // before it redraws.
                    binding.videoControllerView.percent = second.roundToLong()
                    binding.videoControllerView.invalidate()
                }

                override fun onTrimRangeChanged(start: Float, end: Float) {
                    startPosition = start.toInt()
                    endPosition = end.toInt()
                }

                override fun onRightThumbMoved(second: Float) {
                    endPosition = second.roundToInt()
                    // Lands 2000 before the new end: an end at 10,000 seeks to 8,000.
                    player?.seekTo(second.toLong() - 2000)
                    // Dragging either thumb pauses playback, shows the play icon and hides the
                    // moving progress marker.
                    player?.playWhenReady = false
                    binding.icPlay.visibility = View.VISIBLE
                    binding.cropTimeView.setShowCurrentProgress(false)
                }

                override fun onLeftThumbMoved(second: Float) {
                    startPosition = second.roundToInt()
                    player?.seekTo(second.toLong())
                    player?.playWhenReady = false
                    binding.icPlay.visibility = View.VISIBLE
                    binding.cropTimeView.setShowCurrentProgress(false)
                }

                override fun onProgressMoved(second: Float) {
                    // Only pauses; the seek waits for the release.
                    player?.playWhenReady = false
                }

                override fun onProgressReleased(second: Float) {
                    player?.seekTo(second.toLong())
                }

                override fun onRightThumbReleased(second: Float) {
                    endPosition = second.roundToInt()
                    // A second seek follows at once, so the player ends at the left thumb's
                    // position in trim mode, or at 0 otherwise.
                    player?.seekTo(second.toLong() - 2000)

                    when (trimType) {
                        EditorTool.TRIM -> player?.seekTo(binding.cropTimeView.leftProgress)
                        else -> player?.seekTo(0)
                    }
                }
            }

            // Split selects cut mode; both the background and the trim button select trim mode.
            binding.btnSplit.setOnClickListener {
                updateTrimType(EditorTool.CUT)
            }
            binding.bgView.setOnClickListener {
                updateTrimType(EditorTool.TRIM)
            }
            binding.btnTrim.setOnClickListener { updateTrimType(EditorTool.TRIM) }
            binding.toolbarBinding.toolbar.setTitle(R.string.trim_video)
            // Navigation leaves the screen the same way a missing path does.
            binding.toolbarBinding.toolbar.setNavigationOnClickListener { popBackStack() }
            // Cleared first, so inflating again does not add the save item a second time.
            binding.toolbarBinding.toolbar.menu.clear()
            binding.toolbarBinding.toolbar.inflateMenu(R.menu.menu_save_image)
            binding.toolbarBinding.toolbar.setOnMenuItemClickListener {
                // Save builds renderModel and goes on to the paywall or the rewarded ad, then the
                // render; the click is still reported as handled.
                app.editor.videomaker.CallbackAdapter(this@TrimVideoFragment).onMenuItemClick(it)
                true
            }
            // Playback is prepared only after every listener is in place.
            prepareVideo(videoPath!!)

        } else {
            popBackStack()
            return
        }

        // Enabled from the start, it consumes every back press while registered, so when the host
        // is not a BaseActivity2 the press does nothing.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Khi fragment được chọn, xử lý sự kiện quay lại tại đây
                if (requireActivity() is BaseActivity2<*>) {
                    (requireActivity() as BaseActivity2<*>).handleBackPress()
                }
            }
        }
        // Tied to the fragment's lifecycle, so the dispatcher uses it only while the fragment is
        // started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The container is not used: the layout is inflated without a parent, so it is not attached
     * and its root layout params are not resolved against one.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TrimVideoBinding {
        // Every required child is looked up; the id of the first missing one is reported
        val view = inflater.inflate(R.layout.fragment_trim_video, null, false)
        // id is advanced just before each lookup, so when the chain falls through it still holds
        // the child that failed.
        var id = R.id.bgView
        val bgView = ViewBindings.findChildViewById<View>(view, R.id.bgView)
        if (bgView != null) {
            id = R.id.btnSplit
            val btnSplit = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnSplit)
            if (btnSplit != null) {
                id = R.id.btnTrim
                val btnTrim = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnTrim)
                if (btnTrim != null) {
                    id = R.id.cropTimeView
                    val cropTimeView = ViewBindings.findChildViewById<CropVideoTimeView>(view, R.id.cropTimeView)
                    if (cropTimeView != null) {
                        id = R.id.icPlay
                        val icPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icPlay)
                        if (icPlay != null) {
                            // The root must be a ConstraintLayout; otherwise this cast throws
                            // before the remaining lookups.
                            val root = view as ConstraintLayout
                            id = R.id.playerViewInTrim
                            val playerViewInTrim = ViewBindings.findChildViewById<PlayerView>(view, R.id.playerViewInTrim)
                            if (playerViewInTrim != null) {
                                id = R.id.textGuide
                                val textGuide = ViewBindings.findChildViewById<TextView>(view, R.id.textGuide)
                                if (textGuide != null) {
                                    id = R.id.tv_split
                                    val tvSplit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_split)
                                    if (tvSplit != null) {
                                        id = R.id.tv_trim
                                        val tvTrim = ViewBindings.findChildViewById<TextView>(view, R.id.tv_trim)
                                        if (tvTrim != null) {
                                            id = R.id.videoControllerView
                                            val videoControllerView = ViewBindings.findChildViewById<VideoControllerView>(view, R.id.videoControllerView)
                                            if (videoControllerView != null) {
                                                id = R.id.viewBottom
                                                val viewBottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewBottom)
                                                if (viewBottom != null) {
                                                    id = R.id.viewSelectSplit
                                                    val viewSelectSplit = ViewBindings.findChildViewById<View>(view, R.id.viewSelectSplit)
                                                    if (viewSelectSplit != null) {
                                                        id = R.id.viewSelectTrim
                                                        val viewSelectTrim = ViewBindings.findChildViewById<View>(view, R.id.viewSelectTrim)
                                                        if (viewSelectTrim != null) {
                                                            id = R.id.viewToolbar
                                                            val viewToolbar = ViewBindings.findChildViewById<View>(view, R.id.viewToolbar)
                                                            if (viewToolbar != null) {
                                                                // The toolbar child gets its own binding, nested in
                                                                // the result.
                                                                val toolbarBinding = ToolbarBinding.bind(viewToolbar)
                                                                // root fills both the root slot and a second
                                                                // ConstraintLayout slot of the binding.
                                                                return TrimVideoBinding(
                                                                    root, bgView, btnSplit, btnTrim, cropTimeView,
                                                                    icPlay, root, playerViewInTrim, textGuide, tvSplit, tvTrim,
                                                                    videoControllerView, viewBottom, viewSelectSplit, viewSelectTrim, toolbarBinding
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Starts the render screen with render type 1 and the model as extras; this putExtra call
     * compiles only if ExportModel is Parcelable or Serializable.
     */
    fun openRenderActivity(model: ExportModel) {
        val intent = Intent(requireContext(), RenderActivity::class.java)
        intent.putExtra("extra_render_type", 1)
        intent.putExtra("extra_render_model", model)
        startActivity(intent)
    }

    /**
     * Created as a property initializer so registration happens before the fragment starts, as
     * registerForActivityResult requires. Back from the paywall, CallbackAdapter renders the
     * prepared trim, as the joiner and the music mix do after theirs.
     */
    @JvmField val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this))

    /**
     * Completion of a MediaPlayer triggers nothing here.
     */
    override fun onCompletion(mp: MediaPlayer?) {}

    /**
     * 1 for trim, 2 for cut or any other mode.
     */
    override fun getCropMode() = if (trimType == EditorTool.TRIM) 1 else 2

    override fun getPlayerView() = binding.playerViewInTrim

    override fun getControllerView() = binding.videoControllerView

    override fun getThumbnailView() = binding.icPlay

    override fun getTimeView() = binding.cropTimeView

    /**
     * These getters hand the fragment's state and views to the parent. Start and end are in the
     * thumbs' unit and follow the latest callback.
     */
    override fun getDuration() = videoDuration

    override fun getStartTime() = startPosition

    override fun getEndTime() = endPosition

    /**
     * Sets the mode, moves the selection indicator, pauses, rewinds to 0 and hides the progress
     * marker; the two branches differ only in which indicator shows.
     */
    fun updateTrimType(newType: EditorTool) {
        trimType = newType

        when (newType) {
            EditorTool.TRIM -> {
                with(binding) {
                    viewSelectTrim.visibility = View.VISIBLE
                    viewSelectSplit.visibility = View.INVISIBLE
                    player?.playWhenReady = false
                    player?.seekTo(0L)
                    cropTimeView.setShowCurrentProgress(false)
                }
            }

            EditorTool.CUT -> {
                with(binding) {
                    viewSelectTrim.visibility = View.INVISIBLE
                    viewSelectSplit.visibility = View.VISIBLE
                    player?.playWhenReady = false
                    player?.seekTo(0L)
                    cropTimeView.setShowCurrentProgress(false)
                }
            }

            else -> {}
        }
        // Runs for every mode and after the player reset, so the range bar always gets the new
        // type, even one with no branch above.
        binding.cropTimeView.setTrimType(trimType)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
