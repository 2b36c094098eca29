/*
 * Shows a grid of image paths that the user can reorder by dragging, with a way to open one image
 * in the photo editor. Paths arrive in the fragment arguments. initViews copies them into
 * imagePaths and hands them to SortAdapter, then attaches an ItemTouchHelper; the adapter starts
 * drags through the DragListener. initViews reads every view through the binding that
 * createBinding builds. A back press either goes to a BaseActivity2 host or advances a stored
 * counter and pops the back stack. The bottom area shows either a native ad or a guide text,
 * depending on config, locale and pro status.
 */
package app.slideshow.sort

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher as c_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.AdLoadingBinding
import app.binding.FragmentSortImageBinding
import app.clicks.ToolbarBackClickListener
import app.editor.videomaker.CallbackAdapter
import app.fragments.BaseBindingFragment
import kotlin.jvm.functions.Function0
import app.media.AppUtils
import app.ui.handlers.EditorCallbackHandler
import app.ui.handlers.ToolbarMenuHandler
import kotlin.jvm.internal.Lambda
import ads.NativeAdHolder
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorActivity
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import drag.DragCallback
import drag.DragListener
import app.listener.EditorMode as PhotoType
import androidx.viewbinding.ViewBindings as ViewLookup

class SortImageFragment : BaseBindingFragment<FragmentSortImageBinding>() {
    /**
     * This is registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is STARTED, as the Activity Result API requires. Editor results are
     * delivered to CallbackAdapter.
     */
    val photoEditorLauncher: c_2<Intent> =
        registerForActivityResult(
            IntentResultContract(),
            CallbackAdapter(this)
        )

    /**
     * This uses the same registration timing as photoEditorLauncher, but its results go to
     * EditorCallbackHandler.
     */
    @JvmField
    val  imagePickerLauncher: c_2<Intent> =
        registerForActivityResult(
            IntentResultContract(),
            EditorCallbackHandler(this)
        )

    /**
     * This is assigned only inside initViews, and only when a context is available. Reading it
     * earlier, for example from ImageVideoMakerLaunchAction, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSortAdapter: SortAdapter
    /**
     * The DragListener below reads this only when a drag starts. That happens after the assignment
     * further down in initViews.
     */
    lateinit var itemTouchHelper: ItemTouchHelper
    @JvmField
    val imagePaths = ArrayList<String>()
    @JvmField
    var fromSlide = false

    override fun initViews() {
        // Without arguments there is no image list to sort, so the fragment removes itself and
        // skips all setup.
        if (arguments == null) {
            popBackStack2()
            return
        }

        fromSlide =
            requireArguments()!!.getBoolean("com.beldarex.video.photoslideshow.videomaker.extra_from_slide", false)
        context?.let { context ->
            mSortAdapter = SortAdapter(context, object : DragListener {
                override fun onItemMoved(position: Int) {}

                // The adapter calls this to start a drag, for example from a drag handle. The
                // ItemTouchHelper then takes over the gesture.
                override fun onStartDrag(b0: RecyclerView.ViewHolder) {
                    itemTouchHelper.startDrag(b0)
                }
            }, object : SortAdapter.Callbacks {
                override fun onImageIndexChanged(atPosition: Int) {
                }

                // The block passed to showRewardedAd builds an editor intent with the image path,
                // its grid position and the PHOTO_SLIDE type. The editor's result comes back
                // through photoEditorLauncher.
                override fun onImageAction(atPosition: Int, item: String) {
                    showRewardedAd(getAdType(), true) {
                        val intent = Intent(requireContext(), PhotoEditorActivity::class.java)
                        intent.putExtra("extra_photo_path", item)
                        intent.putExtra("extra_photo_index", atPosition)
                        intent.putExtra("extra_photo_type", PhotoType.PHOTO_SLIDE)
                        photoEditorLauncher.launch(intent)
                    }
                }

            })
            arguments?.let {
                it.getStringArrayList("com.beldarex.video.photoslideshow.videomaker.extra_list_image")?.let { list ->
                    imagePaths.clear()
                    imagePaths.addAll(list)
                    mSortAdapter.notifyDataSetChanged()
                    for (item in mSortAdapter.items) {

                    }
                }
            }
            // If the arguments carry no list, imagePaths is still passed here unchanged.
            mSortAdapter.replaceItems(imagePaths)

            binding.recycleViewListImage.setHasFixedSize(true)
            // The grid has three columns.
            binding.recycleViewListImage.setLayoutManager(GridLayoutManager(context, 3))
            binding.recycleViewListImage.setAdapter(mSortAdapter)

            // DragCallback wraps the adapter, so moves made by ItemTouchHelper are applied to the
            // adapter's items.
            val dragCallback = DragCallback(mSortAdapter)
            itemTouchHelper = ItemTouchHelper(dragCallback)
            itemTouchHelper.attachToRecyclerView(binding.recycleViewListImage)

            // Clearing the menu first keeps a second run of initViews from adding a second copy of
            // menu_sort.
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(R.menu.menu_sort)
            binding.toolbar.setOnMenuItemClickListener(ToolbarMenuHandler(this, 3))
            binding.toolbar.setNavigationOnClickListener(ToolbarBackClickListener(this, 6))
            // The callback is tied to viewLifecycleOwner, so it is removed when this fragment's
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SortImageFragment.requireActivity().apply {
                        if (this is BaseActivity2<*>) {
                            handleBackPress()
                        } else {
                            val activityContext: Context = this
                            val app = this@SortImageFragment.requireActivity().application
                            // The interval defaults to 4 when the application is not a
                            // VideoMakerApplication or adConfig is null.
                            var adFrequency = 4L
                            if (app is VideoMakerApplication) {
                                val adConfig = app.adConfig
                                if (adConfig != null) {
                                    adFrequency = adConfig.timeoutSeconds
                                }
                            }
                            // advance the stored activity counter within the configured interval
                            val preferences =
                                activityContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                            var count = preferences.getInt("pref_count_activity", 0)
                            // The counter only ever moves up to adFrequency − 1 and stays there.
                            // With adFrequency 4, stored counts 0, 1 and 2 each advance by one. A
                            // count of 3 gives remainder 3, which is neither 0 nor below 3, so the
                            // value is left unchanged.
                            val remainder = count % adFrequency.toInt()
                            if (remainder == 0 || remainder < adFrequency - 1L) {
                                count++
                                activityContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                                    .edit().putInt("pref_count_activity", count).apply()
                            }
                            this@SortImageFragment.requireActivity().supportFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            })

            // This is the same condition OpenSortFragmentAction uses to choose main_container_all,
            // so the ad area is shown in the same case.
            val isNotVietNam = if (requireActivity().application is VideoMakerApplication) {
                val adConfig = (requireActivity().application as VideoMakerApplication).adConfig
                adConfig?.showSortNativeAd ?: false
            } else {
                false
            }
            if (isNotVietNam && AppUtils.isNotVietnamese(requireContext())) {
                binding.layoutAd.root.apply {
                    visibility = View.VISIBLE
                }
                binding.textGuide.visibility = View.GONE
                // For pro users the ad area is hidden again, but the guide text stays gone.
                if (isProUser()) {
                    binding.layoutAd.root.apply {
                        visibility = View.GONE
                    }
                } else {
                    val frameLayout = requireView().findViewById<View>(R.id.layout_ad_native) as FrameLayout
                    // The native ad is loaded into layout_ad_native using the
                    // layout_ad_native_bottom layout.
                    val nativeAd = NativeAdHolder(
                        requireContext(),
                        frameLayout,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        R.layout.layout_ad_native_bottom,
                        null
                    )
                    nativeAd.loadAd()
                    nativeAd.listener = ProgressListener(this)
                }
                // Returning here skips the fallback below, which would otherwise show the guide
                // and hide the ad area.
                return
            }
            binding.textGuide.visibility = View.VISIBLE
            binding.layoutAd.root.apply {
                visibility = View.GONE
            }

        }
    }


    /**
     * Each required child is looked up in a fixed order, and id is updated before each lookup. If
     * a lookup fails, id still names that view. For example, if text_guide is missing, the
     * exception message ends with text_guide's resource name.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSortImageBinding {
        val view = inflater.inflate(R.layout.fragment_sort_image, container, false)

        // id of the view looked up last, reported when it is missing
        var id = R.id.iv_back
        val backClick = ViewLookup.findChildViewById<View>(view, R.id.iv_back) as ImageView?
        if (backClick != null) {
            id = R.id.layout_ad
            val adView = ViewLookup.findChildViewById<View>(view, R.id.layout_ad) as View?
            if (adView != null) {
                // The ad container is bound as its own nested binding rather than as a plain view.
                val adLoadingBinding: AdLoadingBinding = AdLoadingBinding.bind(adView)
                id = R.id.recycleViewListImage
                val listImages = ViewLookup.findChildViewById<View>(view, R.id.recycleViewListImage) as RecyclerView?
                if (listImages != null) {
                    id = R.id.text_add
                    val addImageBtn = ViewLookup.findChildViewById<View>(view, R.id.text_add) as TextView?
                    if (addImageBtn != null) {
                        id = R.id.text_guide
                        val textGuide = ViewLookup.findChildViewById<View>(view, R.id.text_guide) as TextView?
                        if (textGuide != null) {
                            id = R.id.text_next
                            val next = ViewLookup.findChildViewById<View>(view, R.id.text_next) as TextView?
                            if (next != null) {
                                id = R.id.toolbar
                                val appBar = ViewLookup.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                                if (appBar != null) {
                                    val binding = FragmentSortImageBinding(
                                        view as ConstraintLayout?,
                                        backClick,
                                        adLoadingBinding,
                                        listImages,
                                        addImageBtn,
                                        textGuide,
                                        next,
                                        appBar
                                    )
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
        }

        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * When the fragment is not attached, activity is null and nothing is popped.
     */
    fun popBackStack2() {
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    /**
     * Starts ImageVideoMakerActivity with the adapter's current item order under
     * extra_image_picked_list. It needs mSortAdapter to be initialized, and its items must really
     * be an ArrayList, or the cast throws ClassCastException.
     */
    class ImageVideoMakerLaunchAction(val fragment: SortImageFragment) : Lambda<Unit?>(0),
        Function0<Unit?> {

        override fun invoke(): Unit? {
            var intent: Intent? = Intent(fragment.requireActivity(), ImageVideoMakerActivity::class.java)
            intent?.putStringArrayListExtra(
                "extra_image_picked_list",
                fragment.mSortAdapter.items as ArrayList<String>
            )
            fragment.startActivity(intent)
            return Unit
        }
    }

    companion object {
        const val NO_REQUEST: Int = 0

        // The binding as the fragment's Java callbacks read it.
        @JvmStatic
        fun getBinding(fragment: SortImageFragment): FragmentSortImageBinding = fragment.binding
    }
}
