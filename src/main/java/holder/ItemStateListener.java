package holder;

/**
 * A list row told when a drag picks it up (selected) and when the drag lets it go (cleared).
 */
public interface ItemStateListener {
    void onItemSelected();

    void onItemCleared();
}
