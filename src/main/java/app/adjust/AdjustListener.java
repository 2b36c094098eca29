package app.adjust;

/**
 * Told by the adjust list when a row is chosen and when the adjust values change.
 */
public interface AdjustListener {
    void onAdjustDataChanged(AdjustData adjustData);

    void onSelected(AdjustAdapter.AdjustItem adjustItem);
}
