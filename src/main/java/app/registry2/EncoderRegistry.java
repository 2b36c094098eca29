/*
 * Looks up a Glide ResourceEncoder for a resource class by scanning the entries list in insertion
 * order while holding the registry lock.
 */
package app.registry2;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {

  public final List<EncoderEntry<?>> entries = new ArrayList<>();

  @SuppressWarnings("unchecked")
  public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
    final int size = entries.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry<?> entry = entries.get(i);
      // The first entry whose type is the requested class or a supertype of it wins, so a broad
      // entry added earlier shadows narrower ones added later; if nothing matches, the method
      // returns null.
      if (entry.type.isAssignableFrom(resourceClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }

    return null;
  }

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final ResourceEncoder<T> encoder;

    public EncoderEntry(Class<T> type, ResourceEncoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
