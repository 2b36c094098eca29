package app.registry2;

import a4.i_2;

import app.view.ViewUtilsBase;

import g3.j_2;
import g3.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds listeners keyed by i_2 and a single pending key, which starts as null. EMPTY_CONTAINER is
 * one shared instance for the whole class.
 */
public class ModuleRegistry {
    public final r.a_2<i_2, t_2<?, ?, ?>> listeners = new r.a_2<>();
    public final AtomicReference<i_2> pendingKey = new AtomicReference<>();
    /**
     * Every type slot is Object.class. The one nested j_2 has an empty list, and both trailing
     * arguments are null.
     */
    public static final t_2<?, ?, ?> EMPTY_CONTAINER =
            new t_2<Object, Object, Object>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new j_2<Object, Object, Object>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new ViewUtilsBase(),
                                    null)),
                    null);
}
