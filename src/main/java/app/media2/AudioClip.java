/*
 * A serializable record of an audio clip: its source file path, output path, start and end times,
 * and a name. The constructor rejects a null for any of the three strings, and only outFilePath
 * can be changed after construction.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AudioClip implements Serializable {
    public final String audioFilePath;
    public String outFilePath;
    public final long startTime;
    public final long endTime;
    public final String audioName;

    public AudioClip(String audioFilePath, String outFilePath, long startTime, long endTime, String audioName) {
        Intrinsics.checkNotNullParameter(audioFilePath, "audioFilePath");
        Intrinsics.checkNotNullParameter(outFilePath, "outFilePath");
        Intrinsics.checkNotNullParameter(audioName, "audioName");
        this.audioFilePath = audioFilePath;
        this.outFilePath = outFilePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.audioName = audioName;
    }
}
