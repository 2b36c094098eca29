/*
 * A full-screen Dialog whose content is layout_yes_no_dialog; onCreate sets up the window, binds
 * the layout and wires its three clickable views to listeners built from this dialog and an int
 * code.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.clicks.StickerDialogClickListener;
import app.clicks.ToolbarBackClickListener;
import databinding.LayoutYesNoDialogBinding;

/**
 * The "leave?" dialog of the screens' back press. Yes tells dismissListener (the screen then
 * leaves) and closes; No or the backdrop only closes.
 */
public final class DialogFragmentBase extends Dialog {
    public static final int placeholderIndex = 0;

    public final DialogDismissListener dismissListener;

    public interface DialogDismissListener {
        void onDismiss();
    }

    public DialogFragmentBase(Context context, DialogDismissListener dismissListener) {
        super(context);
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window features once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_yes_no_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background with MATCH_PARENT size lets the layout's own
            // backdrop view cover the whole screen instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The content frame is the parent of the inflated layout, which
        // LayoutYesNoDialogBinding.bind accepts by searching below it.
        LayoutYesNoDialogBinding binding = LayoutYesNoDialogBinding.bind(findViewById(android.R.id.content));
        binding.dialogTitle.setText(getContext().getString(R.string.do_you_want_to_come_back));
        binding.yesButton.setOnClickListener(new ToolbarBackClickListener(this, 2));
        binding.noButton.setOnClickListener(new StickerDialogClickListener(this, 1));
        binding.bgBlackOnYesNo.setOnClickListener(new StickerDialogClickListener(this, 1));
    }
}
