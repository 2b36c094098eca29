/*
 * Turns a Glide bitmap resource into JPEG bytes at quality 100. It always returns the bytes as a
 * BytesResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    public BitmapBytesTranscoder() {
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // The source resource is released once compression has copied its pixels into the stream;
        // the bitmap is not used after this.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
