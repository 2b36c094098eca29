/*
 * A process-wide singleton that finds startup components listed in a metadata Bundle and creates
 * each one after the classes its a() returns. discoverComponents keeps every key whose value
 * equals the androidx_startup string and whose class is assignable to b_2. It then passes each
 * such class to initializeComponent. That method recurses depth first, caches each result of
 * b(context) in components so a class is created only once, and uses an in-progress set to reject
 * cycles. Failures in class loading and construction are rethrown wrapped in c_2.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.elvalia.croppylib.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.startup.b_2;
import app.startup.c_2;
import p1.a_2;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Set<Class<? extends b_2<?>>> discoveredClasses;
    public final Map<Class<?>, Object> components;
    public final Context context;

    public AppInitializer(Context context) {
        // The application context is stored so the singleton does not keep a shorter-lived
        // context, such as an activity, alive.
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.components = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // This is double-checked locking on a volatile field. Only the first call's context is
        // used, and later callers' contexts are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Initializes every component whose metadata value marks it as a startup entry.
    public void discoverComponents(Bundle bundle) {
        String string = this.context.getString(R.string.androidx_startup);
        // A null bundle discovers nothing.
        if (bundle != null) {
            try {
                // One in-progress set is shared by the whole discovery run.
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {
                    // A value that is not a String reads as null and never matches, so that key is
                    // skipped.
                    if (string.equals(bundle.getString(key, null))) {
                        // A key that names no loadable class throws ClassNotFoundException, which
                        // surfaces as c_2.
                        Class cls = Class.forName(key);
                        if (b_2.class.isAssignableFrom(cls)) {
                            this.discoveredClasses.add(cls);
                        }
                    }
                }
                // discoveredClasses keeps growing across calls, so a later call goes over earlier
                // classes again, but it gets them from the cache.
                for (Class<? extends b_2<?>> discovered : this.discoveredClasses) {
                    initializeComponent(discovered, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new c_2(e);
            }
        }
    }

    // Creates the component after its dependencies; the set holds components in progress to detect cycles.
    public final <T> T initializeComponent(Class<? extends b_2<?>> cls, Set<Class<?>> set) {
        T t;
        boolean tracingEnabled = a_2.a();
        try {
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // For example, with A depending on B and B on A, the set holds A and then B, and B's
            // request for A throws here.
            if (set.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (!this.components.containsKey(cls)) {
                set.add(cls);
                try {
                    // Each component class needs a no-argument constructor.
                    b_2<?> newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<Class<? extends b_2<?>>> dependencies = newInstance.a();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends b_2<?>> dependency : dependencies) {
                            if (!this.components.containsKey(dependency)) {
                                // An IllegalStateException for a cycle found in this nested call
                                // is caught below, so it reaches the caller wrapped in c_2.
                                initializeComponent(dependency, set);
                            }
                        }
                    }
                    t = (T) newInstance.b(this.context);
                    // The class leaves the in-progress set before it is cached, so a later request
                    // finds it in components and not in the set.
                    set.remove(cls);
                    this.components.put(cls, t);
                } catch (Throwable e) {
                    throw new c_2(e);
                }
            } else {
                // An already-built component is returned from the cache without being created
                // again.
                t = (T) this.components.get(cls);
            }
            return t;
        } finally {
            Trace.endSection();
        }
    }
}
