/*
 * Shows a scrollable list of fonts for a text sticker, highlights the chosen row and reports each
 * new choice. initViews attaches the inner adapter to the RecyclerView, then builds the font list
 * on the IO dispatcher and copies it into the shared fonts list on the main thread before a full
 * refresh. The adapter and its view holders read the fragment's fonts and selectedIndex directly.
 * A click moves selectedIndex, redraws the old and new rows, loads the typeface and passes it with
 * its asset path to onFontSelectedListener.
 */
package app.editor2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeRecyclerBinding
import app.fragments.BaseBindingFragment
import app.model.FontItem
import app.sticker.TextSticker
import com.beldarex.video.photoslideshow.videomaker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabTextFontFragment : BaseBindingFragment<RelativeRecyclerBinding>() {

    interface OnFontSelectedListener {
        /**
         * path is the asset path of the chosen font, and an empty string for the Default entry.
         */
        fun onFontSelected(tf: Typeface, path: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(textElement: TextSticker?): TabTextFontFragment {
            // The sticker is set as a plain field, not through fragment arguments.
            val fragment = TabTextFontFragment()
            fragment.textElement = textElement
            return fragment
        }
    }


    @JvmField
    var textElement: TextSticker? = null
    /**
     * Position of the highlighted row; it starts at 0, the Default entry.
     */
    @JvmField
    var selectedIndex = 0
    lateinit var fontAdapter: FontAdapter

    @JvmField
    var onFontSelectedListener: OnFontSelectedListener? = null
    /**
     * Stays empty until the loading coroutine finishes, so getItemCount returns 0 before then.
     */
    @JvmField
    val fonts = mutableListOf<FontItem>()
    /**
     * Coroutines launched from scope are children of job, so cancelling job stops them; scope runs
     * on Main unless a launch names another dispatcher.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun initViews() {
        fontAdapter = FontAdapter()
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(hostActivity)
            it.adapter = fontAdapter
        }

        // Build the font list off the main thread, then fill and refresh the adapter on the main thread
        scope.launch(Dispatchers.IO) {

            val l = mutableListOf<FontItem>()
            // The empty path marks the Default entry; onClick and onBindViewHolder both treat
            // position 0 as that entry rather than checking the path.
            l.add(FontItem("Default", ""))
            l.add(FontItem("Gluten", "font/Gluten.ttf"))
            l.add(FontItem("Indie Flower", "font/IndieFlower.ttf"))
            l.add(FontItem("Lobster", "font/Lobster.ttf"))
            l.add(FontItem("MooLahLah", "font/MooLahLah.ttf"))
            l.add(FontItem("NanumPenScript", "font/NanumPenScript.ttf"))
            l.add(FontItem("NotoSansArabic", "font/NotoSansArabic.ttf"))
            l.add(FontItem("Pacifico", "font/Pacifico.ttf"))
            l.add(FontItem("Permanent Marker", "font/PermanentMarker.ttf"))
            l.add(FontItem("Rubik Glitch", "font/RubikGlitch.ttf"))
            l.add(FontItem("VT323", "font/VT323.ttf"))
            l.add(FontItem("Frederickathe Great", "font/FrederickatheGreat.ttf"))


            // The adapter reads fonts on the main thread, so fonts changes only there.
            withContext(Dispatchers.Main) {
                // Clearing first keeps a second initViews call from doubling the list.
                fonts.clear()
                fonts.addAll(l)
                fontAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class FontAdapter  : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

        inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            val nameText: TextView = itemView.findViewById(R.id.tv_font)!!

            init {
                itemView.setOnClickListener(this)
            }

            override fun onClick(view: View) {
                // bindingAdapterPosition is negative when the holder is not bound to a row; those
                // clicks are ignored, and so are taps on the row already selected.
                val position = bindingAdapterPosition
                if (position >= 0 && position != selectedIndex) {
                    val last = selectedIndex
                    selectedIndex = position
                    // Both rows rebind so their colours swap; for example, with row 0 selected,
                    // tapping row 3 sets last to 0 and selectedIndex to 3, then redraws rows 0 and
                    // 3.
                    notifyItemChanged(last)
                    notifyItemChanged(selectedIndex)
                    val fontItem = fonts[selectedIndex]


                    // The typeface is created from assets again on each click rather than reused
                    // from the bound row.
                    val tf = if (position == 0) {
                        Typeface.DEFAULT
                    }else {
                        Typeface.createFromAsset(hostActivity!!.assets, fontItem.path)
                    }

                    onFontSelectedListener?.onFontSelected(tf, fontItem.path)

                }
            }
        }

        override fun getItemCount(): Int {
            return fonts.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val cell = LayoutInflater.from(context).inflate(R.layout.item_font_adapter, parent, false)
            return FontViewHolder(cell)
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            val fontItem = fonts[position]
            holder.nameText.text = fontItem.name
            // Only the row matching selectedIndex gets the accent colour; every other row is
            // white.
            holder.nameText.setTextColor(ContextCompat.getColor(hostActivity!!, if (selectedIndex == position) {
                com.elvalia.croppylib.R.color.colorAccent
            } else {
                R.color.white
            }))

            val tf = if (position == 0) {
                Typeface.DEFAULT
            }else {
                // Each row shows its font name drawn in that same font, loaded from assets at
                // every bind.
                Typeface.createFromAsset(hostActivity!!.assets, fontItem.path)
            }

            if (tf != null) {
                holder.nameText.typeface = tf
            }
        }
    }

    /**
     * Builds the binding by hand: it inflates the layout, looks up rv_font, and throws with the
     * resource name if that view is missing.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeRecyclerBinding {
        val root = inflater.inflate(R.layout.fragment_tab_text_font, container, false)

        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_font)
        if (recyclerView != null) {
            return RelativeRecyclerBinding(root as RelativeLayout, recyclerView)
        }

        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_font)}")
    }
}
