/*
 * One-argument Kotlin function that takes a Boolean result and either starts rendering with the
 * stored request code or first opens the product screen. A true result renders at once. On false,
 * the product screen opens through the pick launcher when isPremium is true and the region is not
 * local; otherwise it renders. It always returns Unit.
 */
package app.imageslideshow;

import android.content.Intent;

import app.media.AppUtils;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class PremiumCheckFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ImageVideoMakerActivity activity;
    public final int requestCode;

    public PremiumCheckFunction(ImageVideoMakerActivity activity, int code){
        super(1);
        this.activity = activity;
        this.requestCode = code;
    }

    @Override
    public Object invoke(Object result){
        // A null argument throws NullPointerException when it is unboxed.
        Boolean success = (Boolean) result;
        if (success.booleanValue() == true) {
            this.activity.startRender(this.requestCode, true);
        } else {
            if (this.activity.isPremium() && !AppUtils.isLocalRegion(this.activity)) {
                ImageVideoMakerActivity activity = this.activity;
                Intent intent = new Intent(activity, ProdActivity.class);
                activity.pickLauncher.launch(intent);
            } else {
                this.activity.startRender(this.requestCode, true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
