package app.registry2;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds listeners keyed by MultiClassKey and a single pending key, which starts as null. EMPTY_CONTAINER is
 * one shared instance for the whole class.
 */
public class ModuleRegistry {
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> listeners = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();
    /**
     * Every type slot is Object.class. The one nested DecodePath has an empty list, and both trailing
     * arguments are null.
     */
    public static final LoadPath<?, ?, ?> EMPTY_CONTAINER =
            new LoadPath<Object, Object, Object>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<Object, Object, Object>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder(),
                                    null)),
                    null);
}
