package com.beldarex.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The app's local bound service: VideoMakerApplication binds it at start (app.connection.
 * ServerConnection publishes it on the application) and it lives as long as that binding. status
 * tells the download code whether it is running.
 */
public class ServerService extends Service {
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_RUNNING = 1;

    public static volatile int status = STATUS_STOPPED;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ServerService getService() {
            return ServerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        status = STATUS_RUNNING;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        status = STATUS_STOPPED;
        super.onDestroy();
    }
}
