package app.videotrim;

import ha.h_2;
import ha.i_2;
import ha.l_2;

/**
 * The role taken out of app.videotrim.CallbackAdapter: its d(), the first step of Firebase Remote
 * Config's activate(), which reads the fetched and the active configs (a GMS Tasks continuation,
 * ha.h_2, over FirebaseRemoteConfig's config caches, lc.b_2 and mc, all under obfuscated names).
 * Remote Config is a stand-in here that has none of these internals, so it stays out of the build
 * (see README.md).
 */
public final class CallbackAdapterConfigFetch implements h_2 {
    public final Object target;

    public CallbackAdapterConfigFetch(Object obj) {
        this.target = obj;
    }

    @Override
    public i_2 d(Object obj) {
        lc.b_2 owner = (lc.b_2) this.target;
        i_2<mc.e_2> task = owner.d.b();
        i_2<mc.e_2> task2 = owner.e.b();
        return l_2.f(task, task2).h(owner.c, new w6.b_2(owner, task, task2));
    }
}
