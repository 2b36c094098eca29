/*
 * Runs an FFmpeg command on an IO coroutine, then hands the exit code and last command output to
 * the callback on the main thread.
 */
package app.media

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg as ExecuteUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FFmpegRun(
    private val command: Array<String>,
    private var callback: OutputCallback
) {
    var job: Job? = null

    interface OutputCallback {
        fun onOutput(exitCode: Int, output: String)
    }

    fun execute() {
        var exitCode = 0
        // Each call replaces job, so only the latest run can be cancelled through it.
        job = CoroutineScope(Dispatchers.IO).launch {
            exitCode = ExecuteUtil.execute(command)
            withContext(Dispatchers.Main) {
                callback.onOutput(
                    exitCode,
                    Config.getNativeLastCommandOutput().replace('\r', '\n')
                )
            }
        }
    }
}
