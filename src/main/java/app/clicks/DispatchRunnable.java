package app.clicks;

import android.widget.Toast;

import com.beldarex.videomaker.base.BaseActivity2;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several merged tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // Kind 0 shows a toast; any other kind treats target and payload as an o8.h_2 holder and
        // event.
        switch (this.kind) {
            case 0:
                BaseActivity2 baseActivity2 = (BaseActivity2) this.target;
                String str = (String) this.payload;
                int defaultFlags = BaseActivity2.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullParameter(str, "$message");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(baseActivity2, str, 0).show();
                return;
            default:
                o8.h_2.b_2 holder = (o8.h_2.b_2) this.target;
                o8.h_2.a_2 event = (o8.h_2.a_2) this.payload;
                // The event is delivered only while holder.c is false; otherwise it is dropped.
                if (!holder.c) {
                    event.c(holder.b);
                    return;
                }
                return;
        }
    }

}
