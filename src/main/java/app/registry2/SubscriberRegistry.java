/*
 * Keeps decoder subscriptions grouped under string keys, with keys recording the order in which
 * each key was first requested. subscriptionsFor creates a key's list on first use and returns
 * that live list, so callers add subscriptions to it directly. getMatchingTypes walks the keys in
 * that order and collects the distinct result classes whose subscriptions accept the given data
 * and result classes.
 */
package app.registry2;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriberRegistry {

  public final Map<String, List<Subscription<?, ?>>> subscriptions =
      new HashMap<String, List<Subscription<?, ?>>>();
  public final List<String> keys = new ArrayList<String>();

  public static class Subscription<T, R> {
    public final Class<T> dataClass;
    public final Class<R> resultClass;
    public final ResourceDecoder<T, R> transcoder;

    public Subscription(Class<T> dataClass, Class<R> resultClass, ResourceDecoder<T, R> transcoder) {
      this.dataClass = dataClass;
      this.resultClass = resultClass;
      this.transcoder = transcoder;
    }

    public boolean matches(Class<?> dataClass, Class<?> resultClass) {
      // Data is matched toward subtypes and results toward supertypes. For example, a subscription
      // for InputStream to Bitmap matches a dataClass of FileInputStream with a resultClass of
      // Object.
      return this.dataClass.isAssignableFrom(dataClass) && resultClass.isAssignableFrom(this.resultClass);
    }
  }

  public final synchronized List<Subscription<?, ?>> subscriptionsFor(String whichHandle) {
    // The linear contains check keeps keys free of duplicates and fixes each key's position at its
    // first request.
    if (!keys.contains(whichHandle)) {
      keys.add(whichHandle);
    }

    List<Subscription<?, ?>> subscriptions = this.subscriptions.get(whichHandle);
    if (subscriptions == null) {
      subscriptions = new ArrayList<>();
      this.subscriptions.put(whichHandle, subscriptions);
    }

    return subscriptions;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<Class<R>> getMatchingTypes(Class<T> dataClass, Class<R> resultClass) {
    ArrayList<Class<R>> matchingTypes = new ArrayList<>();
    for (String key : keys) {
      List<Subscription<?, ?>> subscriptions = this.subscriptions.get(key);
      if (subscriptions == null) {
        continue;
      }

      for (Subscription<?, ?> subscription : subscriptions) {
        if (subscription.matches(dataClass, resultClass)
            && !matchingTypes.contains(subscription.resultClass)) {
          matchingTypes.add((Class<R>) subscription.resultClass);
        }
      }
    }

    return matchingTypes;
  }
}
