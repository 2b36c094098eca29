/*
 * Posts a high-importance notification that opens SplashActivity, using the banner2 drawable as
 * both the large icon and the expanded picture. run decodes the bitmap on the caller's dispatcher
 * and catches any exception, so the notification is still posted without an image. It then
 * switches to the main dispatcher, where ShowRequestNotificationBuilder creates the channel and
 * posts the notification. The PendingIntent and the notification both use id 888, so each run
 * replaces the earlier notification instead of adding another.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.splash.SplashActivity
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowRequestNotificationJob(
    private val context: Context
) {
    suspend fun run() {
        // The decode uses the application context's resources, not the context passed to the
        // constructor. decodeResource can also return null without throwing.
        val bitmap = try {
            BitmapFactory.decodeResource(
                VideoMakerApplication.getAppContext().resources,
                R.drawable.banner2
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        withContext(
            Dispatchers.Main
        ) {
            ShowRequestNotificationBuilder(context, bitmap).build()
        }
    }

    class ShowRequestNotificationBuilder(
        private val context: Context,
        private val bitmap: Bitmap?
    ) {
        fun build() {
            // The flags start SplashActivity in a fresh task, clearing any existing task. NEW_TASK
            // is also needed because the intent is fired from outside an activity.
            val notificationIntent = Intent(context, SplashActivity::class.java).apply {
                this.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            val pendingIntent = PendingIntent.getActivity(
                context,
                888,
                notificationIntent,
                flag
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val id = "chanel_id_show"
            // Channels exist only from Android O. Calling createNotificationChannel again with the
            // same id does not change the importance of an existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    id,
                    "create new video",
                    NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.description = "create new video"
                mChannel.enableVibration(false)
                notificationManager.createNotificationChannel(mChannel)
            }
            val notificationCompatBuilder = NotificationCompat.Builder(context, id).apply {
                setSmallIcon(R.drawable.ic_transition)
                setContentIntent(pendingIntent)
                var largeIcon = bitmap
                // Below API 27, the large icon is scaled down to the compat maximum, keeping its
                // aspect ratio. If the maximum were 256×256, a 1024×512 bitmap gives scale =
                // min(0.25, 0.5) = 0.25 and becomes 256×128. Math.max(1, …) keeps a zero dimension
                // from dividing by zero.
                if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
                    // scale the large icon down to the notification's maximum size
                    val resources = mContext.resources
                    val maxWidth = resources.getDimensionPixelSize(
                        com.elvalia.croppylib.R.dimen.compat_notification_large_icon_max_width
                    )
                    val maxHeight = resources.getDimensionPixelSize(
                        com.elvalia.croppylib.R.dimen.compat_notification_large_icon_max_height
                    )
                    if (largeIcon.width > maxWidth || largeIcon.height > maxHeight) {
                        val scale = Math.min(
                            maxWidth.toDouble() / Math.max(1, largeIcon.width),
                            maxHeight.toDouble() / Math.max(1, largeIcon.height)
                        )
                        largeIcon = Bitmap.createScaledBitmap(
                            largeIcon,
                            Math.ceil(largeIcon.width * scale).toInt(),
                            Math.ceil(largeIcon.height * scale).toInt(),
                            true
                        )
                    }
                }
                setLargeIcon(largeIcon)
                setContentTitle(context.getString(R.string.title_notification_request))
                setContentText(context.getString(R.string.content_notification_request))
                val style = NotificationCompat.BigPictureStyle()
                // The expanded picture uses the original, unscaled bitmap. bigLargeIcon(null)
                // hides the large icon while the notification is expanded.
                style.bigPicture(bitmap)
                style.bigLargeIcon(null)
                setStyle(style)
            }
            val notification = notificationCompatBuilder.build()
            notificationManager.notify(888, notification)
        }
    }
}
