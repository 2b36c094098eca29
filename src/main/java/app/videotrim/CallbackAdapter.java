package app.videotrim;

import androidx.activity.result.ActivityResultCallback;

import playback.e0_2;
import playback.q_2;

import ha.h_2;
import ha.i_2;
import ha.l_2;

import model.ExportModel;

/**
 * Each method casts target to a different type. An instance works only for the interface that
 * matches the object it was built with; otherwise it throws ClassCastException.
 */
public final class CallbackAdapter implements ActivityResultCallback, c7.d_2.b_2, h_2 {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }
    @Override
    public void onActivityResult(Object result) {
        // The result is ignored. Rendering happens only if the fragment is still added and
        // renderModel is set.
        TrimVideoFragment fragment = (TrimVideoFragment) this.target;
        if (fragment.isAdded()) {
            ExportModel renderModel = fragment.renderModel;
            if (renderModel != null) {
                fragment.render(renderModel);
            }
        }
    }

    @Override
    public i_2 d(Object obj) {
        lc.b_2 owner = (lc.b_2) this.target;
        i_2<mc.e_2> task = owner.d.b();
        i_2<mc.e_2> task2 = owner.e.b();
        return l_2.f(task, task2).h(owner.c, new w6.b_2(owner, task, task2));
    }

    @Override
    public void e(e0_2.a_2 listener) {
        listener.x(((q_2.a_2) this.target).e.f);
    }
}
