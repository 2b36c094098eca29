package listeners

import android.widget.SeekBar
import app.fragments.EffectTabsFragment
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment

/**
 * The photo editor's intensity bar (0..100). On the filter tab (type 0) it sets the lookup's
 * intensity; on the adjust tab it sets the selected adjust row's value within its min..max and
 * hands the new adjust values on, which rebuilds the filter config.
 */
class SeekBarListener(private val fragment: PhotoEditorFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser || !fragment.isAdded) return
        val binding = PhotoEditorFragment.bindingOf(fragment)
        binding.textProgressAdjust.text = progress.toString()
        if (fragment.type == 0) {
            fragment.filterProgress = progress
            binding.imageGLSurfaceView.setFilterIntensity(progress / 100f)
            return
        }
        val tabs = fragment.childFragmentManager.findFragmentById(R.id.my_fragment) as? EffectTabsFragment ?: return
        val adjustFragment = tabs.getAdjustFragment()
        val adapter = adjustFragment.adjustAdapter ?: return
        if (adapter.selectedPosition !in adapter.items.indices) return
        val item = adapter.items[adapter.selectedPosition]
        // For example, progress 25 on a -1..1 row gives -0.5.
        item.value = item.min + (item.max - item.min) * progress / 100f
        adjustFragment.adjustData.setValue(item.key, item.value)
        adjustFragment.filterListener?.onFilterSelected(adjustFragment.adjustData)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
