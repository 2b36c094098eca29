/*
 * Declares a single-method listener that receives the AudioData item a user picked.
 */
package app.home;

import com.beldarex.videomaker.data.AudioData;

public interface AudioSelectionCallback {
    void onAudioSelected(AudioData audioData);
}
