// Stand-in for Amplituda (not served): decodes an audio file with Debian's ffmpeg binary into mono
// 16-bit samples and computes one amplitude (0..100, the RMS of the block) per 20 ms block.
package linc.com.amplituda;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import linc.com.amplituda.exceptions.AmplitudaException;

/**
 * Decodes by starting an external ffmpeg process, named by the ffmpeg.binary system property or
 * else looked up on the path, whereas Amplituda decodes in-process with its bundled FFmpeg; the
 * Context passed in is ignored.
 */
public class Amplituda {
    private static final int SAMPLE_RATE = 8000;
    private static final int BLOCK = SAMPLE_RATE / 50;

    public Amplituda(Context context) {
    }

    public AmplitudaProcessingOutput<String> processAudio(String audioPath) {
        try {
            return new AmplitudaProcessingOutput<>(new AmplitudaResult<>(decode(audioPath)), null);
        } catch (AmplitudaException e) {
            return new AmplitudaProcessingOutput<>(null, e);
        }
    }

    private static List<Integer> decode(String path) throws AmplitudaException {
        if (!new File(path).isFile()) {
            throw new AmplitudaException("File not found: " + path);
        }
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("ffmpeg.binary", "ffmpeg"), "-v", "error",
                "-i", path, "-vn", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", "-");
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        List<Integer> amplitudes = new ArrayList<>();
        try {
            Process process = builder.start();
            try (InputStream in = new BufferedInputStream(process.getInputStream())) {
                double sum = 0;
                int count = 0;
                int low;
                while ((low = in.read()) != -1) {
                    int high = in.read();
                    if (high == -1) {
                        break;
                    }
                    double sample = (short) ((high << 8) | low) / 32768.0;
                    sum += sample * sample;
                    if (++count == BLOCK) {
                        amplitudes.add((int) Math.round(Math.sqrt(sum / count) * 100));
                        sum = 0;
                        count = 0;
                    }
                }
                if (count > 0) {
                    amplitudes.add((int) Math.round(Math.sqrt(sum / count) * 100));
                }
            }
            int code = process.waitFor();
            if (code != 0 || amplitudes.isEmpty()) {
                throw new AmplitudaException("ffmpeg could not decode " + path + " (exit code " + code + ")");
            }
        } catch (IOException e) {
            throw new AmplitudaException("ffmpeg could not be run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AmplitudaException("Decoding interrupted", e);
        }
        return amplitudes;
    }
}
