/*
 * Holds three untyped fields that each method casts differently. transcode reads encodings as a
 * BitmapPool and the other two fields as ResourceTranscoders. createDecoder reads encodings as a
 * Set, bitmapTranscoder as a TransportContext and animatedTranscoder as a TransportSink. An
 * instance therefore works with only one of the two methods, the one whose casts match its fields.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.animated.AnimatedDrawable;
import app.bitmap.BitmapResource;
import app.pool.BitmapPool;
import app.transport.LogTag;
import app.transport.Transport;
import app.transport.impl.TransportContext;
import app.transport.impl.TransportImpl;
import app.transport.impl.TransportSink;
import app.view.ViewUtilsBase;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.util.Set;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final Object encodings;
    public final Object bitmapTranscoder;
    public final Object animatedTranscoder;

    public DrawableTranscoder(Object encodings, Object bitmapTranscoder, Object animatedTranscoder) {
        this.encodings = encodings;
        this.bitmapTranscoder = bitmapTranscoder;
        this.animatedTranscoder = animatedTranscoder;
    }

    public Transport createDecoder(String letter, LogTag encodings, ViewUtilsBase width) {
        // An encoding not in the set throws IllegalArgumentException, and the message lists the
        // supported encodings.
        if (!((Set) this.encodings).contains(encodings)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[] { encodings, (Set) this.encodings }));
        }
        return new TransportImpl<>((TransportContext) this.bitmapTranscoder, letter, encodings, width, (TransportSink) this.animatedTranscoder);
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // A BitmapDrawable has its bitmap wrapped with the pool and passed to the bitmap
        // transcoder. An AnimatedDrawable passes the whole resource to the animated transcoder.
        // Any other drawable yields null.
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapPool pool = (BitmapPool) encodings;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Resource bitmapResource = BitmapResource.obtain(bitmap, pool);
            return ((ResourceTranscoder) bitmapTranscoder).transcode(bitmapResource, options);
        } else if (drawable instanceof AnimatedDrawable) {
            return ((ResourceTranscoder) animatedTranscoder).transcode(toTranscode, options);
        } else {
            return null;
        }
    }
}
