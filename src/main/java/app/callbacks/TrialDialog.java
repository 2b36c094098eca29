/*
 * Builds the subscription prompt dialog. The constructor inflates the layout, looks up its five
 * text views and fills them with trial or upgrade wording. It hooks the cancel text to
 * ToolClickListener type 0 and the start text to MultiClickListener type 0, which dismiss the
 * dialog and then call onCancel or onConfirm. The constructor creates the AlertDialog into the
 * public dialog field but does not call show.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TrialDialog{
    public AlertDialog dialog;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;

    public TrialDialog(Context context,
                       String price,
                       Function0<Unit> onCancel,
                       Function0<Unit> onConfirm,
                       boolean trial){
    Intrinsics.checkNotNullParameter(price, "text");
    this.onCancel = onCancel;
    this.onConfirm = onConfirm;
    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_try_more_v, null, false);
    // id is set before each lookup. If a view is missing, the code after the nested checks reports
    // the ID of the first one not found.
    int id = R.id.text_cancel;
    TextView textView = (TextView)ViewBindings.findChildViewById(inflate, id);
        if(textView != null){
            id = R.id.text_msg;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, id);
        if(textView2 != null){
            id = R.id.text_price;
            TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, id);
        if(textView3 != null){
            id = R.id.text_start_trial;
            TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, id);
        if(textView4 != null){
            id = R.id.text_title;
            TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, id);
        if(textView5 != null){
            ConstraintLayout rootView = (ConstraintLayout)inflate;
        // With trial true, the title and the button use the start-trial text, and the price line
        // adds the after-trial note. Otherwise they use the upgrade text, and the price stands
        // alone.
        if(trial){
            textView5.setText(context.getText(R.string.text_start_trial) + "?");
            textView3.setText(price + ' ' + context.getString(R.string.text_after_3_days_trial));
            textView4.setText(context.getString(R.string.text_start_trial));
        }else{
            textView5.setText(context.getText(R.string.text_upgrade) + "?");
            textView3.setText(price);
            textView4.setText(context.getString(R.string.text_upgrade));
        }
            textView2.setText(context.getString(R.string.text_msg_subscribing) + ' ' + context.getString(R.string.text_cancel_anytime));
            // Both listeners keep this TrialDialog and read its dialog field only when clicked, so
            // they see the AlertDialog assigned below.
            textView.setOnClickListener((View.OnClickListener)new ToolClickListener(this, 0));
            textView4.setOnClickListener((View.OnClickListener)new MultiClickListener(this, 0));
            AlertDialog.Builder create = new AlertDialog.Builder(context);
            create.setView(rootView);
        this.dialog = create.create();
        return;
        }}}}}  String name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
}
