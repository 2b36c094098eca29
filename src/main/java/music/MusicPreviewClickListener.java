/*
 * Click listener that reports a tap on one captured track to the adapter's MusicActionListener as
 * onPreview; MusicAdapter attaches it to each row's download icon.
 */
package music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.videomaker.data.AudioData;

import app.clicks.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MusicPreviewClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final AudioData audioData;
    public final BindingViewHolder holder;

    public MusicPreviewClickListener(MusicAdapter adapter, AudioData audioData, BindingViewHolder bindingViewHolder) {
        this.adapter = adapter;
        this.audioData = audioData;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MusicAdapter adapter = this.adapter;
        AudioData audioData = this.audioData;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(audioData, "$audioData");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The listener and position are read at tap time, not bind time, so later moves and
        // listener swaps are reflected; the position can be NO_POSITION (-1) while the row is
        // being removed.
        adapter.listener.onPreview(audioData, holder.getAdapterPosition());
    }
}
