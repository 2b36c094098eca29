/*
 * Lists frame overlay images stored in the app's assets, picking one of two fixed sets by a type
 * value; each set starts with an empty-name entry that stands for no frame. Pro status is read
 * once when the adapter is built, and for a non-pro user some entries carry a true flag that shows
 * a pro badge on the row. Binding loads each thumbnail through Glide from its asset path,
 * highlights the row at selectedPosition and attaches a FrameClickListener. That listener moves
 * the selection and hands the chosen NamedFlag to onFrameSelected.
 */
package app.studio.list;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import java.util.ArrayList;

import app.media2.NamedFlag;
import app.binding.FrameOverlayItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;

public final class FrameOverlayAdapter extends BaseListAdapter<NamedFlag, ViewBinding> {

    /**
     * Used as the Glide context for every thumbnail load.
     */
    public final Context context;

    /**
     * Called by FrameClickListener with the tapped entry, after the selection has already moved.
     */
    public Function1<? super NamedFlag, Unit> onFrameSelected;

    /**
     * Never set in this class, so it starts at Java's default of 0 and the first entry, the
     * no-frame item, shows the stroke until a tap moves it.
     */
    public int selectedPosition;

    /**
     * type 0 builds the 25-entry set; any other value builds the 19-entry set.
     */
    public FrameOverlayAdapter(Context context, int type, Function1<? super NamedFlag, Unit> loadFrameListener) {
        ArrayList<NamedFlag> listItem;
        this.context = context;
        this.onFrameSelected = loadFrameListener;

        // Read only here, so a later change of pro status does not reach this adapter's entries;
        // for a pro user every !isPro is false and no entry is flagged.
        boolean isPro = VideoMakerApplication.getInstance().isProUser();
        if (type == 0) {
            listItem = new ArrayList<>();
            listItem.add(new NamedFlag("", false));
            listItem.add(new NamedFlag("frame-overlay/frame1.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame37.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame38.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame39.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame2.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame3.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame4.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame5.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame10.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame11.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame12.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame9.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame6.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame7.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame8.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame13.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame14.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame15.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame31.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame32.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame33.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame34.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame35.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame36.png", false));
        } else {
            listItem = new ArrayList<>();
            listItem.add(new NamedFlag("", false));
            listItem.add(new NamedFlag("frame-overlay/frame16.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame17.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame18.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame40.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame41.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame42.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame19.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame20.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame21.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame22.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame23.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame24.png", !isPro));
            listItem.add(new NamedFlag("frame-overlay/frame25.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame26.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame27.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame28.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame29.png", false));
            listItem.add(new NamedFlag("frame-overlay/frame30.png", false));
        }
        // The chosen set is appended to the inherited items list, after anything already in it,
        // and then the whole list is redrawn.
        for (NamedFlag item : listItem) {
            items.add(item);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_overlay_data, parent, false);
        // i always holds the id of the view being looked up. When a lookup returns null the nested
        // ifs fall through, and the exception names that id; the five children are checked one
        // after another in the order written.
        int i = R.id.imageNone;
        TextView imageNone = (TextView) ViewBindings.findChildViewById(inflate, R.id.imageNone);
        if (imageNone != null) {
            i = R.id.imageThumb;
            AppCompatImageView imageThumb = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageThumb);
            if (imageThumb != null) {
                i = R.id.strokeBg;
                View strokeBg = ViewBindings.findChildViewById(inflate, R.id.strokeBg);
                if (strokeBg != null) {
                    i = R.id.textFrameName;
                    AppCompatTextView textFrameName = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textFrameName);
                    if (textFrameName != null) {
                        i = R.id.viewProFrame;
                        RelativeLayout viewProFrame = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.viewProFrame);
                        if (viewProFrame != null) {
                            return new FrameOverlayItemBinding((ConstraintLayout) inflate, imageNone, imageThumb, strokeBg, textFrameName, viewProFrame);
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
        // The item and the label both use h.getAdapterPosition(), not the position argument. So the label follows
        // list order, not the file number: frame37.png at index 2 reads "F2".
        Object o = items.get(h.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(o, "mItemList[holder.adapterPosition]");
        final NamedFlag frame = (NamedFlag) o;
        if (selectedPosition == h.getAdapterPosition()) {
            ((FrameOverlayItemBinding) h.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((FrameOverlayItemBinding) h.binding).strokeBg.setVisibility(View.GONE);
        }
        // An empty name marks the no-frame entry, which shows the imageNone text and the label
        // "None" instead of an F-number.
        if (frame.name.length() == 0) {
            ((FrameOverlayItemBinding) h.binding).imageNone.setVisibility(View.VISIBLE);
            ((FrameOverlayItemBinding) h.binding).textFrameName.setText("None");
        } else {
            ((FrameOverlayItemBinding) h.binding).imageNone.setVisibility(View.GONE);
            ((FrameOverlayItemBinding) h.binding).textFrameName.setText("F" + h.getAdapterPosition());
        }
        // flag is true only for entries built with !isPro while the user was not pro, and it shows
        // the pro badge over the thumbnail.
        if (frame.flag) {
            ((FrameOverlayItemBinding) h.binding).viewProFrame.setVisibility(View.VISIBLE);
        } else {
            ((FrameOverlayItemBinding) h.binding).viewProFrame.setVisibility(View.GONE);
        }
        String sb = new StringBuilder("file:///android_asset/").append(frame.name).toString();
        Glide.with(this.context).load(Uri.parse(sb)).override(300, 300).into(((FrameOverlayItemBinding) h.binding).imageThumb);
        // A new listener is set on each bind and holds this holder and its current frame, so a
        // recycled view never keeps an earlier row's frame.
        h.itemView.setOnClickListener(new FrameClickListener(this, h, frame));
    }
}
