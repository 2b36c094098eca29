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
        // Kind 0, the only one built, shows a toast. (Its other kind delivered an event of a
        // library's listener set, a library internal that nothing builds.)
        switch (this.kind) {
            case 0:
                BaseActivity2 baseActivity2 = (BaseActivity2) this.target;
                String str = (String) this.payload;
                int defaultFlags = BaseActivity2.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullParameter(str, "$message");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(baseActivity2, str, Toast.LENGTH_SHORT).show();
                return;
        }
    }

}
