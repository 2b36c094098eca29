/*
 * Shows one category of audio, chosen by an AudioType argument, in a RecyclerView; it loads the
 * tracks on the IO dispatcher and hands them to the adapter on the main thread. initViews reads
 * the type, registers a broadcast receiver, wires up the list and search box, and then calls
 * loadMusicList, which fills the adapter from the device media store, the favourites loader or a
 * fixed list of downloadable tracks. The adapter's item listener handles preview, license and
 * select actions; a preview records selectedIndex and selectedAudio and passes the track to
 * audioPlayer. The rewarded-ad listener and showAd share the paused, adPending and loadingDialog
 * state, and when an ad that granted its reward is dismissed, the same selected track is played.
 * createBinding builds the view binding, and onDestroy unregisters the receiver.
 */
package music

import ads.RewardAdLoadingDialog
import ads.RewardEarnedListener
import ads.RewardedAdHolder
import ads.RewardedAdLoader
import ads.RewardedFullScreenCallback
import ads.RewardedLoadCallback
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.AudioSelectionCallback
import app.fragments.BaseBindingFragment
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.data.AudioData
import com.beldarex.videomaker.data.MusicServer
import com.beldarex.videomaker.ui.premium.PremiumActivity
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.binding.MusicListBinding
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import audio.AudioType
import app.media.MediaConstants
import app.media.MediaUtils
import app.media.loadFavoriteAudios

/**
 * The host must be a SelectMusicActivity, because initViews casts getActivity() to it and onSelect
 * forwards picks there.
 */
class MusicListFragment : BaseBindingFragment<MusicListBinding>() {

    /**
     * Set in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: SelectMusicActivity
    /**
     * Read from the arguments in initViews; loadMusicList and updateReceiver both branch on it, so
     * neither may run before initViews assigns it.
     */
    lateinit var type: AudioType
    /**
     * Taken from the application's remoteConfig; while it is null, previews return early and ad
     * dismissal plays nothing.
     */
    var audioPlayer: AudioSelectionCallback? = null
    /**
     * Created by onAdShown while a rewarded ad loads, and dismissed when the load result arrives
     * or showing fails.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Set by onRewardEarned and cleared by onAdDismissed, so the selected track plays once per
     * earned reward and only after the ad closes.
     */
    var adPending = false
    /**
     * True from onStop until the next onResume; showAd does nothing while it is set.
     */
    private var paused = false

    /**
     * -1 means nothing has been selected; onPreview sets it to the tapped row, and it is
     * bounds-checked against items before notifyItemChanged.
     */
    var selectedIndex = -1
    var selectedAudio: AudioData? = null

    /**
     * Lazy, so itemListener, which is declared further down, is read only when value is first
     * accessed in initViews, after construction has assigned every property.
     */
    private val adapterHolder = lazy {
        MusicAdapter (itemListener)
    }

    companion object {

        @JvmStatic
        fun newInstance(musicType: AudioType) = MusicListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_music_type", musicType)
            }
        }
    }

    /**
     * The type must be read before the receiver is registered and before loadMusicList runs,
     * because both depend on it. When there are no arguments, the method returns before
     * registering anything.
     */
    override fun initViews() {
        if (arguments == null) {
            requireActivity().finish()
            return
        }
        // Casting throws if the key is absent or holds another type while other arguments are
        // present.
        type = requireArguments().getSerializable(
            "extra_music_type"
        ) as AudioType

        val filter = IntentFilter().apply {
            addAction("com.beldarex.video.photoslideshow.videomaker.action_update_list_download")
            addAction("key_update_pro")
            addAction("action_update_favorite")
        }
        // From API 33 the receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
        // limits it to broadcasts sent from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context
                ?.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context
                ?.registerReceiver(updateReceiver, filter)
        }
        // The application object must be a VideoMakerApplication, whose remoteConfig doubles as
        // the AudioSelectionCallback.
        val application = requireContext().applicationContext as VideoMakerApplication
        audioPlayer = application.remoteConfig
        mActivity = getActivity() as SelectMusicActivity

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes do not trigger a full relayout.
        binding.recycleMusicList.setHasFixedSize( true )
        binding.recycleMusicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycleMusicList.adapter = adapterHolder.value

        // The search box appears only for LOCAL_MUSIC, although the watcher below is attached for
        // every type.
        if (type == AudioType.LOCAL_MUSIC) {
            binding.edtSearch.visibility = View.VISIBLE
        } else {
            binding.edtSearch.visibility = View.GONE
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Example: if audioList holds "Rain", "Train" and "Sun", typing "RAIN" lowercases to
            // "rain", and items becomes Rain and Train.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val adapter = adapterHolder.value
                    val text = it.toString()
                    // Rebuild the visible list from the full list, matching names case-insensitively
                    try {
                        // Filtering always starts from audioList, so deleting characters brings
                        // matches back. An empty query matches every entry.
                        adapter.items.clear()
                        val query = text.lowercase(Locale.getDefault())
                        for (audioData in adapter.audioList) {
                            val name = audioData.name.lowercase(Locale.getDefault())
                            if (name.contains(query)) {
                                adapter.items.add(audioData)
                            }
                        }
                        adapter.notifyDataSetChanged()
                        // The binding is touched only while the fragment is attached.
                        if (isAdded) {
                            if (adapter.items.size == 0) {
                                binding.textNoMusic.visibility = View.VISIBLE
                            } else {
                                binding.textNoMusic.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure during filtering is printed, and items is left with however
                        // many matches were added before the failure.
                        e.printStackTrace()
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        loadMusicList()
    }

    /**
     * Holds the current load, so a new call to loadMusicList can cancel a load that is still
     * running.
     */
    var listenJob: Job? = null

    /**
     * Called from initViews and again when a favourite-update broadcast arrives. It cancels any
     * earlier load, builds the list for the current type off the main thread, and then replaces
     * both adapter lists on the main thread.
     */
    fun loadMusicList() {
        listenJob?.let {
            if (it.isActive && !it.isCompleted) {
                it.cancel()
            }
        }

        // The source is read on the IO dispatcher; the isAdded check happens only once, when the
        // coroutine starts.
        listenJob = CoroutineScope(Dispatchers.IO).launch {
            if (!isAdded) {
                return@launch
            }
            // LOCAL_MUSIC reads the media store and FAVORITE uses loadFavoriteAudios; every other
            // type gets the fixed track list built below.
            val liveMusic = when (type) {
                AudioType.LOCAL_MUSIC -> {
                        getLocalMusic()
                }
                AudioType.FAVORITE -> {
                    loadFavoriteAudios()
                }
                else -> {
                    // Uses the application context, so building this list does not depend on the
                    // fragment's own context.
                    val context = VideoMakerApplication.getAppContext()
                    // Each track's download link is this prefix plus its file name, for example
                    // baseUrl + "music_9.mp3".
                    val baseUrl = MusicServer.baseUrl(context)
                    val path: String
                        // On API 28 and above, the folder is inside the app-specific Downloads
                        // directory; below 28 it is under the external storage root. Both append
                        // MediaConstants.musicDirectory.
                        path = if (Build.VERSION.SDK_INT >= 28) {
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() +
                                    File.separator + MediaConstants.musicDirectory
                        }else{
                            (Environment.getExternalStorageDirectory()).absolutePath +
                                    File.separator + MediaConstants.musicDirectory
                        }
                    val dir = File(path)
                    // Creates the folder so later downloads have somewhere to write; an existing
                    // folder is left as is.
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // Positional AudioData arguments: local path, display name, MIME type,
                    // duration in milliseconds (131000 is 2 min 11 s), link, two false flags,
                    // license text, a true flag, and a second path with a "dowload_" prefix.
                    val liveList = mutableListOf<AudioData>()
                    // The first four entries carry an empty license string; the entries added
                    // after them carry multi-line license text.
                    liveList.add(
                        AudioData(
                            File(path, "music_9.mp3").absolutePath,
                            "Atmospheric Chinese New Year",
                            "audio/mpeg",
                            131000L,
                            baseUrl + "music_9.mp3",
                            false,
                            false,
                            "",
                            true,
                            File(path, "dowload_music_9.mp3").absolutePath
                        ))
                    liveList.add(
                        AudioData(
                            File(path, "music_10.mp3").absolutePath,
                            "Chinese New Year Fun",
                            "audio/mpeg",
                            75000L, baseUrl + "music_10.mp3",
                            false,
                            false,
                            "",
                            true,
                            File(path, "dowload_music_10.mp3").absolutePath
                        ))
                    liveList.add(
                        AudioData(
                            File(path, "music_11.mp3").absolutePath,
                            "Happy New Year",
                            "audio/mpeg",
                            105000L, baseUrl + "music_11.mp3",
                            false,
                            false,
                            "",
                            true,
                            File(path, "dowload_music_11.mp3").absolutePath
                        ))
                    liveList.add(
                        AudioData(
                            File(path, "music_12.mp3").absolutePath,
                            "Happy New Year 2",
                            "audio/mpeg",
                            74000L, baseUrl + "music_12.mp3",
                            false,
                            false,
                            "",
                            true,
                            File(path, "dowload_music_12.mp3").absolutePath
                        ))
                    // From here on, each license string is what onDownload places in the license
                    // dialog and copies to the clipboard.
                    liveList.add(
                        AudioData(
                            File(path, "music_1.mp3").absolutePath,
                            "Funny Background",
                            "audio/mpeg",
                            141000L, baseUrl + "music_1.mp3",
                            false,
                            false,
                            "Funny Background by Sample Artist\n" +
                                    "Link: https://filmmusic.io/song/9017-funny-background\n" +
                                    "License: https://filmmusic.io/standard-license",
                            true,
                            File(path, "dowload_music_1.mp3").absolutePath
                        )
                    )
                    liveList.add(AudioData(
                        File(path, "music_2.mp3").absolutePath,
                        "Funny Children Party",
                        "audio/mpeg",
                        185000L, baseUrl + "music_2.mp3",
                        false,
                        false,
                        "Funny Children Party by Sample Artist\n" +
                                "Link: https://filmmusic.io/song/9273-funny-children-party\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music_2.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_3.mp3").absolutePath,
                        "The Happiness Of Children",
                        "audio/mpeg",
                        141000L, baseUrl + "music_3.mp3",
                        false,
                        false,
                        "The Happiness Of Children by Sample Artist\n" +
                                "Link: https://filmmusic.io/song/9277-the-happiness-of-children\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music_3.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_4.mp3").absolutePath,
                        "Always Positive",
                        "audio/mpeg",
                        108000L, baseUrl + "music_4.mp3",
                        false,
                        false,
                        "Always Positive(loopable) by Demo Composer\n" +
                                "Link: https://filmmusic.io/song/9062-always-positive-loopable-\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music_4.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_5.mp3").absolutePath,
                        "Nice And Mellow",
                        "audio/mpeg",
                        79000L, baseUrl + "music_5.mp3",
                        false,
                        false,
                        "Nice And Mellow (Loopable} by Demo Composer\n" +
                                "Link: https://filmmusic.io/song/9388-nice-and-mellow-loopable-\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music_5.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_6.mp3").absolutePath,
                        "Summer Business",
                        "audio/mpeg",
                        154000L, baseUrl + "music_6.mp3",
                        false,
                        false,
                        "Summer Business by Sample Artist\n" +
                                "Link: https://filmmusic.io/song/9309-summer-business\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music_6.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_7.mp3").absolutePath,
                        "Romantic Guitars",
                        "audio/mpeg",
                        144000L, baseUrl + "music_7.mp3",
                        false,
                        false,
                        "Romantic Guitars by John Doe\n" +
                                "Link: https://filmmusic.io/song/9325-romantic-guitars\n" +
                                "License: https://filmmusic.io/standard-license",
                        true,
                        File(path, "dowload_music7.mp3").absolutePath
                    ))
                    liveList.add(AudioData(
                        File(path, "music_8.mp3").absolutePath,
                        "Business Of Dreams",
                        "audio/mpeg",
                        171000L, baseUrl + "music_8.mp3",
                        false,
                        false,
                        "Business Of Dreams by Sample Artist\n" +
                                "Link: https://filmmusic.io/song/9392-business-of-dreams\n" +
                                "License: https://filmmusic.io/standard-license\n",
                        true,
                        File(path, "dowload_music_8.mp3").absolutePath
                    ))
                    for (audioData in liveList) {
                        // An entry counts as downloaded only if a file already exists at its path.
                        // Every bundled entry is also flagged as licensed.
                        audioData.isDownload = (File(audioData.path).exists())
                        audioData.isHaveLicense = (true)
                    }
                    liveList
                }
            }

            // Adapter and view updates must happen on the main thread.
            withContext(Dispatchers.Main) {
                // Copies the result so the adapter lists are filled from a separate list, not from
                // the one the loader returned.
                val resultList = ArrayList(liveMusic)

                if (type == AudioType.FAVORITE) {
                    resultList.size
                }

                val adapter = adapterHolder.value
                // audioList keeps the full result for the search filter. items is what is
                // displayed, and both are replaced together.
                adapter.audioList.clear()
                adapter.audioList.addAll(resultList)
                adapter.items.clear()
                adapter.items.addAll(resultList)
                adapter.notifyDataSetChanged()

                // An empty result shows textNoMusic; the progress bar is hidden in both cases.
                if (resultList.size == 0) {
                    binding.textNoMusic.visibility = View.VISIBLE
                } else {
                    binding.textNoMusic.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the IO dispatcher from loadMusicList. It queries every external audio row, newest
     * DATE_ADDED first, keeps rows that pass the extension and duration checks, and returns them
     * sorted. requireContext throws if the fragment has been detached.
     */
    private fun getLocalMusic(): MutableList<AudioData> {
        val context = requireContext()
        val list = mutableListOf<AudioData>()
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )
        if (cursor != null) {
            val columnPath = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
            val columnMimeType = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)
            val columnDuration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
            val columnTitle = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
            // Every row is visited; rows that fail a check are skipped rather than ending the
            // loop.
            while (cursor.moveToNext()) {
                val filePath = cursor.getString(columnPath)
                // A null title or MIME type becomes an empty string, so AudioData never receives
                // null for these fields.
                val title = cursor.getString(columnTitle)?:""
                val mimeType = cursor.getString(columnMimeType)?:""
                var duration = 0L
                // If the duration cannot be read, the row is skipped entirely through continue.
                duration = try {
                    cursor.getLong(columnDuration)
                }catch (e: Exception) {
                    continue
                }

                // A stored duration of 0 is measured again from the file itself with
                // MediaUtils.getVideoDurationMs.
                if (duration == 0L) {
                    duration = MediaUtils.getVideoDurationMs(context, filePath)
                }

                // Lowercasing with Locale.ROOT makes the extension checks independent of the
                // device locale, so "Song.MP3" matches ".mp3".
                val format = filePath.lowercase(Locale.ROOT)
                val isValidVideo = !format.endsWith(".mp4")
                        && !format.endsWith(".gif")
                        && !format.endsWith(".webm")
                        && !format.endsWith(".mkv")
                        && !format.endsWith(".avi")
                        && !format.endsWith(".flv")
                        && !format.endsWith(".wmv")

                // Clips must be longer than one second: a row at exactly 1000 ms is dropped, and
                // one at 1001 ms is kept.
                val isValidSize = duration > 1000

                val isValidAudio = format.endsWith(".mp3")
                        || format.endsWith(".aac")
                        || format.endsWith(".flac")
                        || format.endsWith(".wav")
                        || format.endsWith(".m4a")

                // A row is kept only when all three checks pass; for example, "/x/a.M4A" whose
                // duration is re-measured as 5000 ms is kept, while "/x/b.ogg" is dropped.
                if (isValidVideo && isValidSize && isValidAudio) {
                    list.add(AudioData(filePath, title, mimeType, duration))
                }
            }
            // sort() uses AudioData's natural ordering, which replaces the newest-first order
            // returned by the query.
            if (list.size > 1) {
                list.sort()
            }
            // The cursor is closed after the loop; rows skipped with continue do not bypass this.
            cursor.close()
        }
        return list
    }

    /**
     * Handles the three actions registered in initViews. A download update changes one row, and
     * only in MUSIC lists; a favourite update reloads only FAVORITE lists. The "key_update_pro"
     * action passes through without any change here.
     */
    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while the fragment is detached, or that carry no action, are
            // ignored.
            if (!isAdded || intent.action == null) {
                return
            }

            if (type == AudioType.MUSIC &&
                intent.action == "com.beldarex.video.photoslideshow.videomaker.action_update_list_download") {

                // The broadcast must carry an AudioData extra; if it is missing or of another
                // type, the method returns.
                val audioData = intent.getSerializableExtra(
                    "com.beldarex.video.photoslideshow.videomaker.extra_music_model"
                ) as? AudioData ?: return

                // Rows are matched by link, and only the first match is updated. After a load,
                // items and audioList hold the same AudioData objects, so the change appears in
                // both.
                for (i in adapterHolder.value.items.indices) {
                    if (audioData.link == adapterHolder.value.items[i].link) {
                        adapterHolder.value.items[i].isPlaying = false
                        adapterHolder.value.items[i].isDownload = true
                        adapterHolder.value.notifyItemChanged(i)
                        break
                    }
                }
                return
            }

            // A favourite change reloads the whole list instead of patching single rows.
            if (intent.action != "key_update_pro" &&
                type == AudioType.FAVORITE &&
                intent.action == "action_update_favorite"
            ) {
                if (type == AudioType.FAVORITE) {
                    loadMusicList()
                }
            }
        }
    }

    /**
     * While an ad loads or shows, isAdSuppressed stays true; it is cleared on dismissal, on show
     * failure or when the loading dialog is cancelled.
     */
    val adListener: RewardedAdLoader.RewardedAdListener = object : RewardedAdLoader.RewardedAdListener() {
        override fun onAdShown() {
            if (isAdded) {
                val context = requireContext()
                // The loading dialog is created only while the fragment is attached;
                // isAdSuppressed is set whether or not it is.
                loadingDialog = RewardAdLoadingDialog.createRewardAdLoadingDialog(
                    context, object : RewardAdLoadingDialog.LoadingCallback {
                        override fun onCancel() {
                            // Marking the loader as showing makes showAd skip it, so an ad that
                            // finishes loading after the user cancelled is not displayed.
                            RewardedAdHolder.loader?.isShowing = true
                            VideoMakerApplication.getInstance().isAdSuppressed = false
                        }
                    })
            }
            VideoMakerApplication.getInstance().isAdSuppressed = true
        }

        override fun onRewardEarned() {
            // Earning the reward only sets a flag; playback waits for onAdDismissed.
            adPending = true
        }

        override fun onAdImpression() {
            VideoMakerApplication.getInstance().isAdSuppressed = true
        }

        // Closes the loading dialog and shows the ad only if the load succeeded; a failed load
        // just closes the dialog.
        override fun onAdLoaded3(isLoadSuccess: Boolean) {
            if (isAdded) {
                loadingDialog?.dismiss()
                if (isLoadSuccess) {
                    showAd()
                }
            }
        }

        // When the reward was earned, this repeats the playback steps that onPreview performs for
        // the stored selection. isAdSuppressed is cleared even when the fragment is detached.
        override fun onAdDismissed() {
            if (isAdded && adPending) {
                adPending = false
                if (audioPlayer != null) {
                    // The row is refreshed only if it is still in range: with 5 items, indexes 0
                    // to 4 are refreshed and index 5 is skipped.
                    if (selectedIndex != -1 && adapterHolder.value.items.size > 0) {
                        if (selectedIndex <= (adapterHolder.value.items.size - 1)) {
                            adapterHolder.value.notifyItemChanged(selectedIndex)
                        }
                    }

                    selectedAudio?.also { selected ->
                        selected.isPlaying = true
                        audioPlayer!!.onAudioSelected(selected)
                    }
                }
            }
            VideoMakerApplication.getInstance().isAdSuppressed = false
        }

        // Clears suppression first, then closes the dialog and shows a toast only while the
        // fragment is attached.
        override fun onAdShowFailed() {
            VideoMakerApplication.getInstance().isAdSuppressed = false
            if (isAdded) {
                loadingDialog?.dismiss()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.can_not_load_ad),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Does nothing while the fragment is detached or stopped. It attaches the full-screen callback
     * to the loaded ad, and then shows the ad only if it is present and not already marked as
     * showing.
     */
    fun showAd() {
        // Hiển thị quảng cáo
        if (isAdded && !paused) {
            val activity = requireActivity()
            val listener = adListener
            val loader = RewardedAdHolder.loader
            if (loader != null) {
                val interstitialAd = loader.mInterstitialAd
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(
                        RewardedFullScreenCallback(listener, loader)
                    )
                }

                if (!loader.isShowing && loader.mInterstitialAd != null) {
                    // Called before show so that isAdSuppressed is already true while the ad is on
                    // screen.
                    listener.onAdImpression()
                    loader.mInterstitialAd!!.show(
                        activity,
                        RewardEarnedListener(
                            listener,
                            loader
                        )
                    )
                }
            }
        }
    }

    /**
     * Receives the row actions from MusicAdapter: preview plays a track, download opens the
     * license dialog, and select returns the track to the activity.
     */
    var itemListener: MusicAdapter.MusicActionListener = object : MusicAdapter.MusicActionListener {
        // Previewing requires an active network connection, at least 10 MB of free external
        // storage, a row that is not downloading, and a non-null audioPlayer, checked in that
        // order.
        override fun onPreview(musicData: AudioData, position: Int) {
            val context = context ?: return
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                var availableMemory = 0L
                // Free space is block size times available blocks; for example, 4096 × 2560 is
                // exactly 10485760 and passes. If storage is not mounted, the value stays 0 and
                // the toast is shown.
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val path = Environment.getExternalStorageDirectory()
                    val stat = StatFs(path.path)
                    val blockSize = stat.blockSizeLong
                    val availableBlocks = stat.availableBlocksLong
                    availableMemory = blockSize * availableBlocks
                }
                // Require at least 10 MB of free external storage
                if (availableMemory < 10485760L) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_not_enough_memory), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (musicData.isDownloading) {
                    return
                }

                if (audioPlayer == null) {
                    return
                }

                // Stored so that onAdDismissed can play the same track later.
                selectedIndex = position
                selectedAudio = musicData

                // When isActivityAlive() returns false, a DialogShowRunnable for this track is
                // posted to the UI thread instead of starting playback here.
                if (isActivityAlive()) {
                    if (audioPlayer != null) {
                        if (selectedIndex != -1 && adapterHolder.value.items.size > 0) {
                            if (selectedIndex <= (adapterHolder.value.items.size - 1)) {
                                adapterHolder.value.notifyItemChanged(selectedIndex)
                            }
                        }

                        selectedAudio?.also { selected ->
                            selected.isPlaying = true
                            audioPlayer!!.onAudioSelected(selected)
                        }
                    }
                } else {
                    requireActivity().runOnUiThread(
                        DialogShowRunnable(
                            Ref.ObjectRef<Any?>(),
                            this@MusicListFragment,
                            Ref.ObjectRef<Any?>(),
                            musicData
                        )
                    )
                }
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.msg_network_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Fills the license layout with the track name and license text and shows it as a dialog.
        // Copy puts the license text on the clipboard and closes the dialog; Close only dismisses
        // it.
        override fun onDownload(data: AudioData, position: Int) {

            val layoutDialogView = View.inflate(context, R.layout.layout_dialog_license, null)
            var dialog: AlertDialog? = null
            // missingId tracks which view is being looked up, so the exception at the end names
            // the first required view that is absent.
            var missingId = R.id.textClose
            val textClose = ViewBindings.findChildViewById<TextView>(layoutDialogView, R.id.textClose)
            if (textClose != null) {
                missingId = R.id.textCopy
                val textCopy = ViewBindings.findChildViewById<TextView>(layoutDialogView, R.id.textCopy)
                if (textCopy != null) {
                    missingId = R.id.textLink
                    val textLink = ViewBindings.findChildViewById<TextView>(layoutDialogView, R.id.textLink)
                    if (textLink != null) {
                        missingId = R.id.textMusicName
                        val textMusicName = ViewBindings.findChildViewById<TextView>(layoutDialogView, R.id.textMusicName)
                        if (textMusicName != null) {
                            val root = layoutDialogView as LinearLayout
                            textMusicName.text = data.name
                            textLink.text = data.license
                            // The dialog is built only when a context is available; otherwise
                            // dialog stays null and the dismiss calls in the click handlers do
                            // nothing.
                            context?.let {
                                val builder = AlertDialog.Builder(it)
                                builder.setView(root)
                                dialog = builder.show()
                            }

                            textCopy.setOnClickListener {
                                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("Copied Text", data.license)
                                clipboard.setPrimaryClip(clip)
                                dialog?.dismiss()
                            }
                            textClose.setOnClickListener {
                                dialog?.dismiss()
                            }
                            return
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + layoutDialogView.resources.getResourceName(missingId)
            )
        }

        override fun onSelect(musicData: AudioData, position: Int) {
            // Hands the chosen track to the host activity without any network or ad checks.
            mActivity.selectAudio(musicData)
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // initViews returned early for missing arguments; that exception is caught and
            // printed.
            context?.unregisterReceiver(updateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Allows showAd to run again.
        paused = false
    }

    override fun onStop() {
        super.onStop()
        // Stops showAd from displaying an ad while the fragment is not visible.
        paused = true
    }

    /**
     * onComplete opens PremiumActivity. onQualityChanged shows an ad that is already loaded;
     * otherwise it requests a new rewarded ad, or it reports a failure when there is no loader at
     * all.
     */
    class PremiumCallback(private val fragment: MusicListFragment) : RewardAdLoadingDialog.RewardAdCallback {

        override fun onComplete() {
            fragment.startActivity(
                Intent(fragment.requireContext(), PremiumActivity::class.java)
            )
        }

        override fun onQualityChanged(quality: RewardAdLoadingDialog.VideoQuality) {
            val listener = fragment.adListener
            val rewardedAd = RewardedAdHolder.loader
            if (rewardedAd != null && rewardedAd.mInterstitialAd != null) {
                fragment.showAd()
            } else {
                // Clearing isShowing lets showAd display the new ad. onAdShown opens the loading
                // dialog, and RewardedLoadCallback passes the load result back to adListener.
                if (rewardedAd != null) {
                    rewardedAd.isShowing = false
                    val builder = AdRequest.Builder()
                    val adRequest = builder.build()
                    listener.onAdShown()
                    RewardedAd.load(
                        rewardedAd.context,
                        "ca-app-pub-3940256099942544/5224354917", adRequest,
                        RewardedLoadCallback(rewardedAd, listener, true)
                    )
                } else {
                    // With no loader, the failure path runs: suppression is cleared and a toast is
                    // shown if the fragment is attached.
                    listener.onAdShowFailed()
                }
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container. It then looks up edtSearch,
     * progress_bar, recycleMusicList and textNoMusic in that order and throws an exception naming
     * the first one that is missing. The root must be a RelativeLayout.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MusicListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_music_list, null, false)
        var missingId = R.id.edtSearch
        val edtSearch = ViewBindings.findChildViewById<EditText>(view, R.id.edtSearch)
        if (edtSearch != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.recycleMusicList
                val recycleMusicList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycleMusicList)
                if (recycleMusicList != null) {
                    missingId = R.id.textNoMusic
                    val textNoMusic = ViewBindings.findChildViewById<TextView>(view, R.id.textNoMusic)
                    if (textNoMusic != null) {
                        return MusicListBinding(view as RelativeLayout, edtSearch, progressBar, recycleMusicList, textNoMusic)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
