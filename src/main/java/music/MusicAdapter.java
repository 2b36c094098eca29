/*
 * Binds a list of AudioData tracks into music rows. Each row layout is inflated into an
 * ItemMusicBinding, and row, download-icon and license-icon taps are forwarded through listener
 * objects that hold this adapter. Rows for online tracks show download state and a license marker,
 * while local tracks hide both. Items are read from the inherited items list by the holder's
 * adapter position.
 */
package music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.data.AudioData;

import app.binding.ItemMusicBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.media.MediaUtils;
import app.studio.list.ItemClickListener2;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class MusicAdapter extends BaseListAdapter<AudioData, ItemMusicBinding> {
    /**
     * Starts empty; onBindViewHolder reads rows from the inherited items list instead.
     */
    public ArrayList<AudioData> audioList;
    /**
     * Receives the preview and download taps from the icon listeners, which read this field at
     * click time, so replacing it affects rows already bound.
     */
    public MusicActionListener listener;

    public MusicAdapter(MusicActionListener musicActionListener) {
        // A null listener is rejected at construction with the Kotlin parameter name, since every
        // icon tap dereferences it.
        Intrinsics.checkNotNullParameter(musicActionListener, "iMusicSelected");
        this.listener = musicActionListener;
        this.audioList = new ArrayList<>();
    }

    @Override
    public ItemMusicBinding createViewHolder(ViewGroup viewGroup) {
        // Inflated with the parent so layout params apply, but not attached, because RecyclerView
        // attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music, viewGroup, false);
        // i tracks the ID being looked up, so the exception below names the first missing child.
        int i = R.id.imageDownload;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageDownload);
        if (imageView != null) {
            i = R.id.imageLicense;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageLicense);
            if (imageView2 != null) {
                i = R.id.iv_thumb;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_thumb);
                if (imageView3 != null) {
                    i = R.id.music_duration;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.music_duration);
                    if (textView != null) {
                        i = R.id.music_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.music_title);
                        if (textView2 != null) {
                            i = R.id.progressBarDownload;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBarDownload);
                            if (progressBar != null) {
                                i = R.id.viewDownload;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.viewDownload);
                                if (relativeLayout != null) {
                                    // The root is cast to LinearLayout, so the item layout's root
                                    // view must be one.
                                    return new ItemMusicBinding((LinearLayout) inflate, imageView, imageView2, imageView3, textView, textView2, progressBar, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required child view is absent from item_music.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        // The item comes from the holder's adapter position, not from the i argument.
        Object obj = this.items.get(bindingViewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "mItemList[holder.adapterPosition]");
        final AudioData audioData = (AudioData) obj;
        ((ItemMusicBinding) bindingViewHolder.binding).musicTitle.setText(audioData.getName());
        TextView textView = ((ItemMusicBinding) bindingViewHolder.binding).musicDuration;
        // Formatted with MediaUtils.formatDuration, the same formatter the waveform listener uses
        // for its time labels.
        textView.setText(MediaUtils.formatDuration(audioData.getDuration()));
        // Row taps go to ItemClickListener2 together with the item, this adapter and the holder.
        bindingViewHolder.itemView.setOnClickListener(new ItemClickListener2(audioData, this, bindingViewHolder));
        // Online tracks show the download area and set the license marker; other tracks hide the
        // license, icon and spinner.
        if (audioData.isOnline()) {
            ((ItemMusicBinding) bindingViewHolder.binding).viewDownload.setVisibility(View.VISIBLE);
            // If both flags are set, the isDownload block below runs last and hides everything,
            // whatever this branch chose.
            if (audioData.isDownload() || audioData.isDownloading()) {
                // While downloading, the spinner is VISIBLE and the icon is INVISIBLE,
                // which keeps its space.
                if (audioData.isDownloading()) {
                    ((ItemMusicBinding) bindingViewHolder.binding).progressBarDownload.setVisibility(View.VISIBLE);
                    ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setVisibility(View.INVISIBLE);
                } else {
                    ((ItemMusicBinding) bindingViewHolder.binding).progressBarDownload.setVisibility(View.GONE);
                    ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setVisibility(View.VISIBLE);
                }
                // Downloaded tracks hide the spinner, the icon and the whole download area, but
                // keep their space.
                if (audioData.isDownload()) {
                    ((ItemMusicBinding) bindingViewHolder.binding).progressBarDownload.setVisibility(View.INVISIBLE);
                    ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setVisibility(View.INVISIBLE);
                    ((ItemMusicBinding) bindingViewHolder.binding).viewDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setVisibility(View.VISIBLE);
                ((ItemMusicBinding) bindingViewHolder.binding).progressBarDownload.setVisibility(View.GONE);
            }
            // An empty license hides the marker but keeps its space; getLicense() must not return
            // null here, or length() throws.
            if (audioData.getLicense().length() == 0) {
                ((ItemMusicBinding) bindingViewHolder.binding).imageLicense.setVisibility(View.INVISIBLE);
            } else {
                ((ItemMusicBinding) bindingViewHolder.binding).imageLicense.setVisibility(View.VISIBLE);
            }
        } else {
            ((ItemMusicBinding) bindingViewHolder.binding).imageLicense.setVisibility(View.GONE);
            ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setVisibility(View.GONE);
            ((ItemMusicBinding) bindingViewHolder.binding).progressBarDownload.setVisibility(View.GONE);
        }
        ((ItemMusicBinding) bindingViewHolder.binding).imageDownload.setOnClickListener(new MusicPreviewClickListener(this, audioData, bindingViewHolder));
        ((ItemMusicBinding) bindingViewHolder.binding).imageLicense.setOnClickListener(new MusicDownloadClickListener(this, audioData, bindingViewHolder));
    }

    /**
     * Callbacks receive the track plus the holder's adapter position read at tap time.
     */
    public interface MusicActionListener {
        void onPreview(AudioData audioData, int position);

        void onDownload(AudioData audioData, int position);

        void onSelect(AudioData audioData, int position);
    }
}
