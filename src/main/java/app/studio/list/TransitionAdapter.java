/*
 * Lists one transition for each ThemeProvider.ThemeType, each wrapped in a TransitionHolder, and
 * highlights the row at selectedPosition. Each effect's reverse flag shows a pro badge, and the
 * flag is cleared for pro users when the adapter is built. The highlight moves only through
 * selectTransition, which TransitionClickListener calls on a tap and outside code can call with an
 * index callback; it either picks row 0 or finds the first row whose displayName matches. Rows
 * named "None" and "Random" get an icon in place of an asset preview, and "Random" is labelled
 * "Shuffle".
 */
package app.studio.list;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.TransitionItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.theme.ThemeProvider;
import app.transition.TransitionEffect;
import model.TransitionHolder;

public final class TransitionAdapter extends BaseListAdapter<TransitionHolder, ViewBinding> {
    
    /**
     * Not set in the constructor, so it starts at 0 and the first row is highlighted until
     * selectTransition moves it.
     */
    public int selectedPosition;

    /**
     * Receives the index chosen by selectTransition, and only when a row was actually selected.
     */
    public interface OnTransitionIndexSelectedListener {
        void onIndexSelected(int position);
    }


    /**
     * TransitionClickListener calls this with the tapped holder after selectTransition has moved
     * the highlight.
     */
    public final Function1<TransitionHolder, Unit> onTransitionSelected;

    public TransitionAdapter(Function1<? super TransitionHolder, Unit> onTransitionSelected) {

        this.onTransitionSelected = (Function1<TransitionHolder, Unit>) onTransitionSelected;

        ArrayList<TransitionEffect> listTransition = new ArrayList<>();
        // One effect per enum constant, in declaration order, so row indexes follow
        // ThemeType.values().
        for (ThemeProvider.ThemeType themeType : ThemeProvider.ThemeType.values()) {
            listTransition.add(ThemeProvider.getTransition(themeType));
        }
        // For a pro user reverse is set false on every effect, which hides the badge in
        // onBindViewHolder; otherwise each effect keeps the reverse value getTransition gave it.
        if (VideoMakerApplication.getInstance().isProUser()) {
            for (TransitionEffect gsTransitionEffect : listTransition) {
                gsTransitionEffect.reverse = false;
            }
        }
        // Cleared first so the list holds only these transitions, one holder per effect.
        items.clear();
        for (TransitionEffect gsTransition : listTransition) {
            ArrayList<TransitionHolder> arrayList = items;
            Intrinsics.checkNotNullExpressionValue(gsTransition, "gsTransition");
            arrayList.add(new TransitionHolder(gsTransition));
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gs_transition_list, parent, false);
        int i = R.id.blackBgOfTitleView;
        View blackBgOfTitleView = ViewBindings.findChildViewById(inflate, R.id.blackBgOfTitleView);
        if (blackBgOfTitleView != null) {
            i = R.id.gifImageView;
            ImageView gifImageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.gifImageView);
            if (gifImageView != null) {
                i = R.id.imageNone;
                ImageView imageNone = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageNone);
                if (imageNone != null) {
                    i = R.id.imagePreview;
                    AppCompatImageView imagePreview = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imagePreview);
                    if (imagePreview != null) {
                        i = R.id.strokeBg;
                        View strokeBg = ViewBindings.findChildViewById(inflate, R.id.strokeBg);
                        if (strokeBg != null) {
                            i = R.id.transitionNameLabel;
                            AppCompatTextView transitionNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.transitionNameLabel);
                            if (transitionNameLabel != null) {
                                i = R.id.viewPro;
                                RelativeLayout viewPro = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.viewPro);
                                if (viewPro != null) {
                                    return new TransitionItemBinding((ConstraintLayout) inflate, blackBgOfTitleView, gifImageView, imageNone, imagePreview, strokeBg, transitionNameLabel, viewPro);
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder h = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        View view = h.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Object o = items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "mItemList[position]");
        TransitionHolder item = (TransitionHolder) o;

        // Only the label changes: displayName is still "Random", and the checks below and
        // TransitionClickListener compare against that value.
        if (Intrinsics.areEqual(item.transition.displayName, "Random")) {
            ((TransitionItemBinding) h.binding).transitionNameLabel.setText("Shuffle");
        } else {
            ((TransitionItemBinding) h.binding).transitionNameLabel.setText(item.transition.displayName);
        }
        if (selectedPosition == h.getAdapterPosition()) {
            ((TransitionItemBinding) h.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((TransitionItemBinding) h.binding).strokeBg.setVisibility(View.GONE);
        }
        view.setOnClickListener(new TransitionClickListener(item, this));

        if (item.transition.reverse) {
            ((TransitionItemBinding) h.binding).viewPro.setVisibility(View.VISIBLE);
        } else {
            ((TransitionItemBinding) h.binding).viewPro.setVisibility(View.GONE);
        }
        // Both special entries show imageNone with their own icon and the same generic preview,
        // then return, so no asset preview is requested for them.
        if (Intrinsics.areEqual(item.transition.displayName, "None") || Intrinsics.areEqual(item.transition.displayName, "Random")) {
            ((TransitionItemBinding) h.binding).imageNone.setVisibility(View.VISIBLE);
            if (Intrinsics.areEqual(item.transition.displayName, "None")) {
                ((TransitionItemBinding) h.binding).imageNone.setImageResource(R.drawable.ic_no_stopping);
            } else {
                ((TransitionItemBinding) h.binding).imageNone.setImageResource(R.drawable.ic_shuffle);
            }
            Glide.with(view.getContext()).load(R.drawable.ic_none_new).placeholder(R.drawable.bg_place_holder_image).override(200, 200).error(R.drawable.bg_place_holder_image).into(((TransitionItemBinding) h.binding).imagePreview);
            return;
        }
        ((TransitionItemBinding) h.binding).imageNone.setVisibility(View.GONE);
        Glide.with(view.getContext()).load(Uri.parse("file:///android_asset/transition-preview/" + item.transition.displayName + ".jpg")).placeholder(R.drawable.bg_place_holder_image).override(200, 200).error(R.drawable.bg_place_holder_image).into(((TransitionItemBinding) h.binding).imagePreview);
    }

    /**
     * typeTransition 0 throws. Value 1 on a non-empty list selects row 0 and ignores gsTransition.
     * Any other value, or 1 on an empty list, selects the first row whose displayName equals
     * gsTransition's. If nothing matches, the selection and the rows stay as they were and
     * listener is not called. The old row is redrawn before the new one, and a non-null listener
     * gets the new index.
     */
    public final void selectTransition(TransitionEffect gsTransition, int typeTransition, OnTransitionIndexSelectedListener listener) {
        Intrinsics.checkNotNullParameter(gsTransition, "gsTransition");
        if (typeTransition == 0) throw new NullPointerException("typeTransition");
        if (typeTransition == 1 && items.size() > 0) {
            int oldSelected = selectedPosition;
            selectedPosition = 0;
            Objects.requireNonNull(items.get(0));
            notifyItemChanged(oldSelected);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onIndexSelected(selectedPosition);
                return;
            }
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(gsTransition.displayName, ((TransitionHolder) items.get(i)).transition.displayName)) {
                int oldSelected2 = selectedPosition;
                selectedPosition = i;
                Objects.requireNonNull(items.get(i));
                notifyItemChanged(oldSelected2);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onIndexSelected(selectedPosition);
                }
                // The loop stops at the first match, so when two rows share a display name the
                // earlier row is chosen.
                break;
            }
        }
    }
}
