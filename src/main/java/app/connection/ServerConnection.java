/*
 * Links ServerService to the application. On connect, if the binder is the service's LocalBinder,
 * the service it returns is stored in the application's serverService field. On disconnect that
 * field is set to null, so code reading it afterwards sees no service.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.service.ServerService;

public final class ServerConnection implements ServiceConnection {

    public final VideoMakerApplication application;

    public ServerConnection (VideoMakerApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected (ComponentName name, IBinder service) {
        // A binder of any other type leaves serverService unchanged.
        if (service instanceof ServerService.LocalBinder) {
            try { application.serverService = ((ServerService.LocalBinder)service).getService (); }
            catch (ClassCastException e) { e.printStackTrace (); }
        }
    }

    @Override
    public void onServiceDisconnected (ComponentName name) {
        application.serverService = null;
    }

}
