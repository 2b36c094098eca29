/*
 * Click handler that remembers one sticker's file name and passes it to the adapter's listener at
 * click time, skipping the call when no listener is set.
 */
package app.picker;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final String fileName;

    public StickerClickListener (StickerAdapter adapter, String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }

    @Override
    public final void onClick (View v) {
        StickerAdapter.OnStickerSelectedListener mListener = adapter.listener;
        if (mListener != null) mListener.onStickerSelected (fileName);
    }
}
