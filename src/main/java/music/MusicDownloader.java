package music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.data.AudioData;

import java.io.File;

import app.download2.DownloadRequest;
import app.home.AudioSelectionCallback;
import progress.IndexCallback;
import progress.ResourceIndex;

/**
 * Downloads an online track of the music list (its link) to its path. When the file is in place
 * (the downloader calls back on the main thread) the lists hear it through the broadcast action_update_list_download, which carries the track
 * under extra_music_model; a failed download is told with a toast, and its row redrawn.
 */
public final class MusicDownloader implements AudioSelectionCallback {

    public static final String ACTION_UPDATE_LIST_DOWNLOAD = "com.beldarex.video.photoslideshow.videomaker.action_update_list_download";
    public static final String EXTRA_MUSIC_MODEL = "com.beldarex.video.photoslideshow.videomaker.extra_music_model";

    private final Context context;

    public MusicDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onAudioSelected(AudioData audioData) {
        if (audioData.isDownloading()) {
            return;
        }
        audioData.setDownloading(true);
        File target = new File(audioData.getPath());
        new DownloadRequest(audioData.getLink(), target.getParent(), target.getName()).start(new IndexCallback() {
            @Override
            public void onLoadStarted() {
                audioData.setDownloading(false);
                audioData.setDownload(true);
                Intent intent = new Intent(ACTION_UPDATE_LIST_DOWNLOAD);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_MUSIC_MODEL, audioData);
                context.sendBroadcast(intent);
            }

            @Override
            public void onPagesLoaded(ResourceIndex index) {
                audioData.setDownloading(false);
                Toast.makeText(context, R.string.msg_download_failed, Toast.LENGTH_SHORT).show();
                // The lists on screen draw the track's row as before the tap, ready to try again.
                Activity screen = VideoMakerApplication.getInstance().getCurrentActivity();
                if (screen instanceof FragmentActivity) {
                    for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof MusicListFragment && fragment.getView() != null) {
                            ((MusicListFragment) fragment).getBinding().recycleMusicList.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
}
