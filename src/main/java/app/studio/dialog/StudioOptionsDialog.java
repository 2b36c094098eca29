/*
 * Bottom sheet offering open, share, delete and detail actions for one studio entry. The
 * constructor inflates the layout, looks up its five buttons and routes every click to this
 * dialog's own onClick. onClick forwards the chosen action to the OptionsListener and then
 * dismisses the sheet; the close button only dismisses. A missing button ID aborts construction
 * with an exception that names that ID.
 */
package app.studio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class StudioOptionsDialog extends com.google.android.material.bottomsheet.BottomSheetDialog implements View.OnClickListener {
    /**
     * Receives the chosen action; in this code it is a StudioOptionsHandler bound to one entry.
     */
    public final OptionsListener listener;

    /**
     * One callback per action button; each is called before the sheet is dismissed.
     */
    public interface OptionsListener {
        void onView();

        void onShare();

        void onDelete();

        void onDetail();
    }

    public StudioOptionsDialog(Context context, OptionsListener listener) {
        super(context);

        this.listener = listener;
        View root = getLayoutInflater().inflate(R.layout.dialog_detail_studio, null);
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view.
        int i = R.id.btnClose;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(root, R.id.btnClose);
        if (btnClose != null) {
            i = R.id.btn_delete;
            LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_delete);
            if (btnDelete != null) {
                i = R.id.btn_detail;
                LinearLayout btnDetail = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_detail);
                if (btnDetail != null) {
                    i = R.id.btn_open_with;
                    LinearLayout btnOpenWith = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_open_with);
                    if (btnOpenWith != null) {
                        i = R.id.btn_share;
                        LinearLayout btnEdit = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_share);
                        if (btnEdit != null) {

                            // The layout root is expected to be a LinearLayout; it becomes the
                            // sheet's content only after every button is wired.
                            LinearLayout rootView = (LinearLayout) root;

                            btnOpenWith.setOnClickListener(this);
                            btnDelete.setOnClickListener(this);
                            btnEdit.setOnClickListener(this);
                            btnDetail.setOnClickListener(this);
                            btnClose.setOnClickListener(this);

                            this.setContentView(rootView);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups failed; the message reports the resource name
        // of that ID.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Each action button calls its listener method and then dismisses. An unrecognised ID does
        // nothing and leaves the sheet open.
        switch (v.getId()) {
            case R.id.btn_open_with:
                listener.onView();
                dismiss();
                break;
            case R.id.btn_share:
                listener.onShare();
                dismiss();
                break;
            case R.id.btn_delete:
                listener.onDelete();
                dismiss();
                break;
            case R.id.btn_detail:
                listener.onDetail();
                dismiss();
                break;
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
