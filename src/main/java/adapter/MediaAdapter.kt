package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaData
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.custom_view.ImageViewWithNumberCount
import com.bumptech.glide.Glide

/**
 * The picker's photo/video grid. Each cell shows the item, how many times it is in the picked
 * strip (multi-select only) and, for a video, its length. A tap hands the item to onItemClick and
 * redraws the cell, whose count the caller may have changed.
 */
class MediaAdapter(private val onItemClick: (MediaData) -> Unit) :
    RecyclerView.Adapter<MediaAdapter.MediaHolder>() {
    val items = ArrayList<MediaData>()
    var isMultiSelect = true

    fun setData(media: List<MediaData>) {
        items.clear()
        items.addAll(media)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder =
        MediaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.filePath).centerCrop().into(holder.image)
        holder.image.showBadge = isMultiSelect
        holder.image.setCount(item.count)
        // Media type 1 is a video: its length is shown as m:ss.
        if (item.mediaType == 1) {
            val seconds = item.duration / 1000
            holder.duration.text = String.format("%d:%02d", seconds / 60, seconds % 60)
            holder.duration.visibility = View.VISIBLE
        } else {
            holder.duration.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                onItemClick(items[index])
                notifyItemChanged(index)
            }
        }
    }

    class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageViewWithNumberCount = view.findViewById(R.id.iv_media)!!
        val duration: TextView = view.findViewById(R.id.tv_duration)!!
    }
}
