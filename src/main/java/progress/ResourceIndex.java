/*
 * Public map from string keys to lists of strings, null until assigned.
 */
package progress;

import java.util.List;
import java.util.Map;

public class ResourceIndex {
    public Map<String, List<String>> index;
}
