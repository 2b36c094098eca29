package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.video.photoslideshow.videomaker.R
import com.bumptech.glide.Glide
import model.FilePath

/**
 * The picker's strip of picked items. A long press on a thumbnail starts dragging it (through
 * itemTouchHelper); the remove icon hands the item's position to onRemoveClick, which removes it.
 */
class PickedMediaAdapter(private val onRemoveClick: (Int) -> Unit) :
    RecyclerView.Adapter<PickedMediaAdapter.PickedHolder>() {
    @JvmField val items = ArrayList<FilePath>()
    var itemTouchHelper: ItemTouchHelper? = null

    /** Reports each drag step of the strip (ItemMoveCallback) as from and to positions. */
    fun interface OnItemMovedListener {
        fun onItemMoved(from: Int, to: Int)
    }

    fun addItem(item: FilePath) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickedHolder =
        PickedHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_picked, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PickedHolder, position: Int) {
        Glide.with(holder.thumbnail).load(items[position].path).centerCrop().into(holder.thumbnail)
        holder.remove.setOnClickListener { onRemoveClick(holder.adapterPosition) }
        holder.thumbnail.setOnLongClickListener {
            itemTouchHelper?.startDrag(holder)
            true
        }
    }

    class PickedHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_picked)!!
        val remove: ImageView = view.findViewById(R.id.iv_remove)!!
    }
}
