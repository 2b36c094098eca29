package listener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Reports one load outcome per call, either failure or success, for the given model and target.
 * Both callbacks return a boolean, which is given back to whoever invokes them.
 */
public interface RequestListener<R> {

    /**
     * Called when a load fails.
     *
     * @param e                     The failure.
     * @param model                 The model we were loading.
     * @param target                The target that we failed to load the resource for.
     * @param isFirstResource       Whether this is the first call for the given resource.
     */
    boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                         boolean isFirstResource);

    /**
     * Called when a resource successfully loads.
     *
     * @param resource          The loaded resource.
     * @param model             The model that was loaded.
     * @param target            The target being loaded for.
     * @param dataSource        The data source the resource was loaded from.
     * @param isFirstResource   Whether this is the first call for the given resource.
     */
    boolean onResourceReady(R resource, Object model,
                            Target<R> target,
                            DataSource dataSource, boolean isFirstResource);
}
