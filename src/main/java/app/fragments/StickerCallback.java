/*
 * Callback pair that reports a sticker selection or a sticker change, each with an int and a
 * TextOption.
 */
package app.fragments;

import app.sticker.TextSticker;

public interface StickerCallback {
    public void onStickerSelected(int _stickView, TextOption _textOption);


    void onStickerChanged(int _stickView, TextSticker _textSticker, TextOption _textOption);
}
