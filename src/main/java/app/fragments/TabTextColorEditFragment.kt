/*
 * Edits one text-sticker property, chosen by a TextOption, through a horizontal color list and a
 * seek bar. newInstance stores the option in arguments and sets the sticker and callback as
 * fields. initViews restores the option, loads the palette off the main thread, and configures the
 * seek bar and labels for that option. Color picks go to StickerCallback.onStickerChanged, and
 * seek-bar moves go to onStickerSelected with the same option. The coroutine scope lives as long
 * as the fragment, and onDestroyView cancels its pending work.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TextStyleEditBinding
import app.clicks.MenuClickListener
import app.picker.ColorAdapter
import app.sticker.TextSticker
import com.beldarex.video.photoslideshow.videomaker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabTextColorEditFragment : BaseBindingFragment<TextStyleEditBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Only styleType survives in the arguments Bundle. sticker and styleListener exist only on
         * this instance's fields.
         */
        fun newInstance(
            styleType: TextOption?, styleListener: StickerCallback, sticker: TextSticker?
        ): TabTextColorEditFragment {
            val args = Bundle()
            args.putSerializable("KEY_TEXT_STYLE", styleType)
            val fragment =
                TabTextColorEditFragment()
            fragment.arguments = args
            fragment.style = sticker
            fragment.styleListener = styleListener
            return fragment
        }
    }

    var styleListener: StickerCallback? = null
    var style: TextSticker? = null
    /**
     * Filled on the IO dispatcher from the color_design_picker array. It is read only after the
     * switch back to Main.
     */
    lateinit var mListColor: ArrayList<Int>
    lateinit var colorAdapter: ColorAdapter
    var styleType = TextOption.TEXT_COLOR
    val job = Job()
    /**
     * The Main-based scope is tied to job, so cancelChildren in onDestroyView stops a color load
     * still running for a torn-down view.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onDestroyView() {
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun initViews() {
        // A missing or null argument falls back to TEXT_COLOR.
        styleType = arguments?.getSerializable("KEY_TEXT_STYLE") as TextOption?
            ?: TextOption.TEXT_COLOR
        // The palette loads asynchronously. The seek-bar setup below runs at once and does not
        // wait for it.
        scope.launch(Dispatchers.IO) {
            mListColor = ArrayList<Int>().also {
                requireContext().resources.getIntArray(R.array.color_design_picker).toCollection(it)
            }
            withContext(Dispatchers.Main) {
                colorAdapter = ColorAdapter(
                    requireContext(),
                    object : ColorAdapter.OnColorSelectedListener {
                        override fun onColorSelected(color: Int) {
                            styleListener?.onStickerChanged(color, style, styleType)
                        }
                    },
                    false
                )
                colorAdapter.replaceItems(mListColor)
                binding.recycleViewListColor.setHasFixedSize(true)
                binding.recycleViewListColor.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.recycleViewListColor.adapter = colorAdapter
            }
        }
        binding.apply {
            // Each case turns the sticker's current value into a 0..100 seek-bar position. With no
            // sticker, the position is the value's full scale, which gives 100.
            when (styleType) {
                TextOption.TEXT_COLOR -> {
                    // GONE hides imageNone here. The other two cases leave it VISIBLE.
                    imageNone.visibility = View.GONE
                    style?.let {
                        // Alpha 0..255 becomes a percent with integer division, e.g. maxAlpha 128
                        // gives 12800 / 255 = 50.
                        seekBar.progress = (it.maxAlpha * 100 / 255)
                    } ?: run {
                        seekBar.progress = (255 * 100 / 255)
                    }
                    textName.text = getString(R.string.intentsity)
                    val layoutParams = recycleViewListColor.layoutParams as LinearLayout.LayoutParams
                    // Only the text-color case sets these margins: 10sdp at the start, 8sdp at the
                    // top, 10sdp at the end and none at the bottom.
                    layoutParams.setMargins(
                        requireContext().resources.getDimensionPixelSize(R.dimen._10sdp),
                        requireContext().resources.getDimensionPixelSize(R.dimen._8sdp),
                        requireContext().resources.getDimensionPixelSize(R.dimen._10sdp),
                        0
                    )
                }

                TextOption.OUT_LINE -> {
                    imageNone.visibility = View.VISIBLE
                    style?.let {
                        // Stroke width is scaled against 20, e.g. strokeWidth 5 gives 5 * 100 / 20
                        // = 25.
                        seekBar.progress = (it.strokeWidth * 100 / 20).toInt()
                    } ?: run {
                        seekBar.progress = (20f * 100 / 20).toInt()
                    }
                    textName.text = getString(R.string.thickness)
                }

                TextOption.BACKGROUND_COLOR -> {
                    imageNone.visibility = View.VISIBLE
                    style?.let {
                        // Border alpha uses the same 0..255 to percent mapping as the text-color
                        // case.
                        seekBar.progress = (it.borderAlpha * 100 / 255)
                    } ?: run {
                        seekBar.progress = (255 * 100 / 255)
                    }
                    textName.text = getString(R.string.intentsity)

                }
            }
            imageNone.setOnClickListener(MenuClickListener(this@TabTextColorEditFragment, 2))
            // The listener is attached after the initial progress is set, so those starting values
            // are not reported back. Later changes are forwarded whether or not they come from the
            // user.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    styleListener?.onStickerSelected(progress, styleType)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        }
    }

    /**
     * As in the other binding factory, id tracks the view being looked up, so the exception names
     * the first missing one.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): TextStyleEditBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_style_edit, container, false
        )
        var id = R.id.imageNone
        val imageNone = ViewBindings.findChildViewById<TextView>(view, id)
        if (imageNone != null) {
            id = R.id.recycleViewListColor
            val recycleViewListColor = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recycleViewListColor != null) {
                id = R.id.seekBar
                val seekBar = ViewBindings.findChildViewById<SeekBar>(view, id)
                if (seekBar != null) {
                    id = R.id.textName
                    val textName = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textName != null) {
                        return TextStyleEditBinding(
                            view as LinearLayout, imageNone, recycleViewListColor, seekBar, textName
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
