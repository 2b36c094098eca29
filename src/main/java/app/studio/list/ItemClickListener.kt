/*
 * Handles clicks for two screens, chosen by type. With 0, owner is a StudioAdapter, target a view
 * holder and data a VideoFile. Any other value means a MusicListFragment, an optional dialog and
 * AudioData. If the objects don't match the type, the casts throw.
 */
package app.studio.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.data.AudioData

import app.binding.StudioItemBinding as ItemStudioBinding
import music.MusicListFragment
import model.VideoFile
import app.clicks.BindingViewHolder

class ItemClickListener(
    val owner: Any,
    val target: Any?,
    val data: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (owner as StudioAdapter).run {
                target as BindingViewHolder<*>
                data as VideoFile
                // Passes the holder's menu icon as the anchor view, with the file, to onItemClick.
                onItemClick?.invoke((target.binding as ItemStudioBinding).icOpenMenu, data)
            }
            else -> (owner as MusicListFragment).run {
                target as AlertDialog?
                data as AudioData
                // When the fragment has no context, nothing is copied, but the dialog below is
                // still dismissed.
                context?.run {
                    val audio = data.copyText()
                    with(getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                        // The clip label and the toast text use the same string resource.
                        val clip = ClipData.newPlainText(getString(R.string.msg_copy), audio)
                        setPrimaryClip(clip)
                        Toast.makeText(owner.context, R.string.msg_copy, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                target?.dismiss()
            }
        }
    }
}
