/*
 * Keeps its own list of albums, which setData replaces as a whole, and draws each row from that
 * list. The tap handler looks up the row's position when the tap happens, not when the row was
 * drawn, so it reports the album that is at that row now.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.video.photoslideshow.videomaker.R
import com.bumptech.glide.Glide
import model.Album

/**
 * The picker's folder list: one row per album (cover, name, number of items). A tap hands the
 * album to onFolderClick.
 */
class FolderAdapter : RecyclerView.Adapter<FolderAdapter.FolderHolder>() {
    val items = ArrayList<Album>()
    var onFolderClick: ((Album) -> Unit)? = null

    fun setData(folders: List<Album>) {
        // The given list is copied into items, so later changes to the caller's list do not reach
        // the adapter; notifyDataSetChanged then redraws every row.
        items.clear()
        items.addAll(folders)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder =
        FolderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        val album = items[position]
        holder.name.text = album.albumName
        holder.count.text = album.clips.size.toString()
        // An empty album has its cover cleared, so a reused row does not keep the image of the
        // album it showed before.
        if (album.clips.isNotEmpty()) {
            Glide.with(holder.cover).load(album.clips[0].filePath).centerCrop().into(holder.cover)
        } else {
            holder.cover.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener {
            // NO_POSITION means the row has been removed or is waiting for layout, so the tap is
            // dropped instead of indexing items with -1.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) onFolderClick?.invoke(items[index])
        }
    }

    class FolderHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at once if item_folder lacks one of these ids, rather than failing later
         * when a row is drawn.
         */
        val cover: ImageView = view.findViewById(R.id.iv_folder_cover)!!
        val name: TextView = view.findViewById(R.id.tv_folder_name)!!
        val count: TextView = view.findViewById(R.id.tv_folder_count)!!
    }
}
