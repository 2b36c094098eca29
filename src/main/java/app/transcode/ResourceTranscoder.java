package app.transcode;

import app.options.InsetsContext;
import app.resource.Resource;

/**
 * Converts a resource holding Z into a resource holding R.
 */
public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> resource, InsetsContext options);
}
