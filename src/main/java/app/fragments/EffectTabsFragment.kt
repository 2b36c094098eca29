/*
 * Hosts a two-page tab pager that puts a filter (lookup) page beside an adjust page and relays
 * their choices to an outer FilterListener. initViews builds the pager, and a page-change listener
 * reports an intensity range to the outer listener on every tab switch, reading the adjust page's
 * selected slider when that tab opens. Both child pages report through adjustListener, which
 * forwards their events and, on a new lookup, resets the shared adjustData and the adjust rows to
 * defaults. createBinding must succeed before initViews, since initViews reads binding.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as d0_2
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.adjust.AdjustAdapter
import app.adjust.AdjustData
import app.binding.EffectTabsBinding
import app.clicks.StickerToolsClickListener
import app.media2.LookupData
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment
import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager
import com.google.android.material.tabs.TabLayout
import model.ClipSummary

class EffectTabsFragment : BaseBindingFragment<EffectTabsBinding>(){
    companion object {
        const val DEFAULT_INDEX = 0
    }
    var selectedTab = DEFAULT_INDEX
    var listener: FilterFragment.FilterListener? = null
    /**
     * The default is a "NONE" lookup summary; it is handed to the filter page only when that page
     * is first built in getItem.
     */
    var selectedFilter: ClipSummary = ClipSummary(LookupData(1, "NONE", 0, "", "", false))
    var intensity = 100
    var adjustData = AdjustData()
    override fun initViews() {
        val pagerAdapter = EffectPagerAdapter(childFragmentManager, requireContext())
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both child fragments alive, so getAdjustFragment
        // and getFilterFragment find existing instances.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.swipeDisabled = true
        // Tab labels come from EffectPagerAdapter.getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 reports range (0, -1). Page 1 either reverts a selected lookup to "NONE" and
            // closes through the editor, or reports the current adjust slider as a percent.
            override fun onPageSelected(position: Int) {
                if (position == DEFAULT_INDEX) {
                    listener?.onRangeChanged(DEFAULT_INDEX, -1)
                } else {
                    // Without a PhotoEditorFragment parent, nothing is reported for the adjust
                    // tab.
                    val editorFragment = parentFragment as? PhotoEditorFragment? ?: return
                    if (editorFragment.lookupData.selected) {
                        getFilterFragment()?.showLookupItem(ClipSummary(LookupData(1, "NONE", 0, "", "", false)))
                        editorFragment.onFilterAdjustClosed(this@EffectTabsFragment)
                    } else {
                        var progress = -1
                        getAdjustFragment().adjustAdapter?.let { adapter ->
                            adapter.items[adapter.selectedPosition].run {
                                // Maps the selected row's value into 0..100 of its min..max span,
                                // e.g. value -20 with min -100 and max 100 gives 80 * 100 / 200 =
                                // 40. It stays -1 when the adapter is null.
                                progress = ((value - min) * 100f / (max - min)).toInt()
                            }
                        }
                        listener?.onRangeChanged(1, progress)
                    }
                }
            }
        })
        // Set after the listener is attached, so any page change this causes reaches
        // onPageSelected.
        binding.viewPager.currentItem = selectedTab
        binding.imageDone.setOnClickListener(StickerToolsClickListener(this, 1))
    }

    /**
     * FragmentPagerAdapter.instantiateItem returns the page already added under its tag, or builds
     * it through getItem. The cast assumes page 1 is the AdjustFragment.
     */
    fun getAdjustFragment(): AdjustFragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager,1) as AdjustFragment
    fun getFilterFragment(): FilterFragment? {
        binding.viewPager.adapter?.let {
            return@getFilterFragment it.instantiateItem(binding.viewPager,0) as FilterFragment
        }
        return null
    }
    /**
     * Unmarks every lookup row and redraws the list. It does nothing while the adapter or the
     * filter page's lookupAdapter is null.
     */
    fun clearLookupSelection(){
        getFilterFragment()?.lookupAdapter?.let { adapter ->
            adapter.items.forEach {
                it.selected = false
            }
            adapter.notifyDataSetChanged()
        }
    }
    val adjustListener = object : FilterFragment.FilterListener {
        override fun onFilterSelected(data: AdjustData) {
            listener?.onFilterSelected(data)
        }

        // adjustData is replaced both before and after the outer call, so the adjust page always
        // gets a fresh default instance, whatever the outer listener did meanwhile.
        override fun onLookupSelected(summary: ClipSummary) {
            listener?.let {
                adjustData = AdjustData()
                it.onLookupSelected(summary)
                adjustData = AdjustData()
                val adjustFragment = getAdjustFragment()
                adjustFragment.adjustData = adjustData
                adjustFragment.adjustAdapter?.apply {
                    // Assumes the adapter has at least six rows, and rows 0 to 5 mirror brightness to
                    // whiteBalance.
                    selectedPosition = 0
                    items[0].value = adjustData.brightness
                    items[1].value = adjustData.contrast
                    items[2].value = adjustData.saturation
                    items[3].value = adjustData.vignette
                    items[4].value = adjustData.sharpen
                    items[5].value = adjustData.whiteBalance
                    notifyDataSetChanged()
                }
            }

        }

        // Range reports from the child pages stop here. Only onPageSelected sends ranges outward.
        override fun onRangeChanged(intensity: Int, max: Int) {
            //ignore
        }

        override fun onGroupSelected(item: AdjustAdapter.AdjustItem) {
            listener?.onGroupSelected(item)
        }

    }
    inner class EffectPagerAdapter(fm: FragmentManager, val context: Context) :
        d0_2(fm) {
        override fun getCount() = 2

        /**
         * Position 0 is the filter page. Every other position builds an adjust page from the
         * current adjustData, and both pages share adjustListener.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            DEFAULT_INDEX -> {
                val args = Bundle()
                val fragment = FilterFragment()
                fragment.arguments = args
                fragment.filterListener = adjustListener
                fragment.selectedLookup = selectedFilter
                fragment
            }
            else -> {
                AdjustFragment.newInstance(adjustData, adjustListener)
            }

        }

        override fun getPageTitle(position: Int) = when (position) {
            DEFAULT_INDEX -> {
                context.getString(R.string.effect)
            }
            1 -> {
                context.getString(R.string.adjust)
            }
            else -> null
        }

    }

    /**
     * Each lookup sets id first, so the exception names the first required view that is missing.
     * If tabLayout is absent, for example, the message shows R.id.tabLayout's resource name.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): EffectTabsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_filter_adjust, container, false)
        var id = R.id.imageDone
        val imageDone = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageDone != null) {
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
                id = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<CustomViewPager>(view, id)
                if (viewPager != null) {
                    id = R.id.viewTop
                    val viewTop = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (viewTop != null) {
                        return EffectTabsBinding(view as ConstraintLayout, imageDone, tabLayout, viewPager, viewTop)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
