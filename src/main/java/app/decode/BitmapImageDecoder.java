/*
 * Decodes an ImageDecoder.Source into a Glide bitmap resource, applying the request's Glide
 * options. The untyped decode casts the source and hands off to the typed decode. That method
 * reads the options, then builds a header listener that ImageDecoder calls before pixel decoding.
 * The listener picks the allocator, memory policy, partial-image handling, target size and color
 * space. The decoded bitmap is wrapped in a BitmapResource backed by a BitmapPoolAdapter.
 */
package app.decode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

public abstract class BitmapImageDecoder<T> implements ResourceDecoder {

    /**
     * Glide's process-wide hardware-bitmap state, asked once per decoded header whether a hardware
     * allocation is allowed for the requested size.
     */
    public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Accepts every source and option set, so the cast in decode is what rejects a source of
        // another type.
        return true;
    }

    @Override
    public Resource decode(Object source, int requestedWidth, int requestedHeight, Options options) throws IOException {
        // A source that is not an ImageDecoder.Source fails here with ClassCastException before
        // any decoding starts.
        return decode((ImageDecoder.Source) source, requestedWidth, requestedHeight, options);
    }

    public final Resource<T> decode(ImageDecoder.Source source,
                                    final int requestedWidth,
                                    final int requestedHeight,
                                    final Options options) throws IOException {

        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // The option is a boxed Boolean, so it is checked for null before unboxing; an absent
        // option counts as false.
        final boolean allowHardwareConfig =
                options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        ImageDecoder.OnHeaderDecodedListener listener = new ImageDecoder.OnHeaderDecodedListener() {

            @Override
            @SuppressLint("Override")
            public void onHeaderDecoded(ImageDecoder decoder,
                                        ImageDecoder.ImageInfo info,
                                        ImageDecoder.Source source) {
                // Hardware memory is used only when the shared state allows it for the requested
                // dimensions; otherwise pixels go to ordinary software memory that can be read
                // back.
                if (hardwareConfigState.isHardwareConfigAllowed(requestedWidth, requestedHeight, allowHardwareConfig, false)) {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                // Only PREFER_RGB_565 changes the memory policy; the low-RAM policy lets the
                // decoder choose a smaller pixel format.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(ImageDecoder.DecodeException e) {
                        // Returning false makes decodeBitmap throw the DecodeException for a
                        // truncated or corrupt image instead of returning a partly filled bitmap.
                        return false;
                    }
                });

                Size size = info.getSize();
                // Integer.MIN_VALUE is treated as "use the source size", so an unset dimension
                // falls back to the image's own width or height.
                int targetWidth =
                        requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
                int targetHeight =
                        requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
                float scaleFactor = downsampleStrategy.getScaleFactor(
                        size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                // The strategy's factor applies to both axes and keeps the aspect ratio; e.g. a
                // 4000x3000 source with a factor of 0.25 gives Math.round results of 1000x750.
                int resizeWidth = Math.round(size.getWidth() * scaleFactor);
                int resizeHeight = Math.round(size.getHeight() * scaleFactor);
                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    size.getWidth();
                    size.getHeight();
                }
                decoder.setTargetSize(resizeWidth, resizeHeight);

                // On API 28 and later, Display P3 is chosen only when it was requested and the
                // source's own color space is wide gamut; every other case decodes to sRGB.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    boolean isP3Eligible =
                            preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                    && info.getColorSpace() != null
                                    && info.getColorSpace().isWideGamut();
                    decoder.setTargetColorSpace(
                            ColorSpace.get(
                                    isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        };
        // decodeBitmap runs the listener synchronously once the header is read, then decodes;
        // decode errors come out of this call as IOException.
        Bitmap result = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            result.getWidth();
            result.getHeight();
        }

        // The pool is a BitmapPoolAdapter, as in Glide's BitmapImageDecoderResourceDecoder, so
        // recycling the returned resource recycles the bitmap instead of pooling it.
        return (Resource<T>) new BitmapResource(result, new BitmapPoolAdapter());
    }
}
