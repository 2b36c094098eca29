/*
 * Decodes an audio file's amplitudes into an IntArray on the IO dispatcher.
 */
package app.layout

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import linc.com.amplituda.Amplituda

object WaveformOptions {
    suspend fun getAmplitudaOutput(context: Context, path: String): IntArray? = try {
        withContext(Dispatchers.IO) {
            Amplituda(context).processAudio(path).get().amplitudesAsList().toTypedArray().toIntArray()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
