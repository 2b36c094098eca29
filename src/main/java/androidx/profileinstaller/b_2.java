/*
 * Holds what is needed to read profile data: an asset manager, an executor, a callback, a name and
 * a target file. The profile bytes are chosen once in the constructor from the running SDK level.
 * c posts a code and data to the executor as a CallbackTask. b opens an asset as a stream and
 * reports compressed assets directly to the callback. a() throws unless g has been set to true
 * first.
 */
package androidx.profileinstaller;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import profile.ProfileVersions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Holds the assets, executor and callback used to read profile data for the running SDK.
 */
public class b_2 {

    public final AssetManager a;
    public final Executor b;
    public final c_2.b_2 c;
    public final String f;

    // Profile bytes for the running SDK, or null outside SDK 24 to 33.
    public final byte[] d;
    public final File e;

    public byte[] i;

    // Checked by a() before AOT work.
    public boolean g = false;
    public profile.ProfileEntry[] h;


    public b_2(
            AssetManager assetManager, Executor executor, c_2.b_2 callback,
            String profileName, String deviceTier,
            String filesDir, File profileFile
    ) {
        this.a = assetManager;
        this.b = executor;
        this.c = callback;
        this.f = profileName;
        this.e = profileFile;

        // The early return keeps levels below 24 and above 33 out of the switch, so d is null
        // there.
        if (Build.VERSION.SDK_INT < 24 || Build.VERSION.SDK_INT > 33) {
            d = null;
            return;
        }

        // Several levels share one array, so SDK 25 uses forApi24, SDK 29 uses forApi28 and SDK 32
        // uses forApi31.
        switch (Build.VERSION.SDK_INT) {
            case 24:
            case 25:
                d = ProfileVersions.forApi24;
                break;
            case 26:
                d = ProfileVersions.forApi26;
                break;
            case 27:
                d = ProfileVersions.forApi27;
                break;
            case 28:
            case 29:
            case 30:
                d = ProfileVersions.forApi28;
                break;
            case 31:
            case 32:
            case 33:
                d = ProfileVersions.forApi31;
                break;
            default:
                d = null;
                break;
        }
    }

    public final void a() {
        if (!g) {
            throw new IllegalStateException(
                    "This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
        }
    }

    public final void c(int code, Object data) {
        // Hands the task to the executor, so whether the callback runs on another thread depends
        // on the executor that was supplied.
        b.execute(new profile.CallbackTask(this, code, data));
    }

    public final InputStream b(AssetManager assetManager, String str) throws IOException {
        InputStream openInputStream = null;
        try {
            // openFd succeeds only for assets stored uncompressed; for any other failure, the
            // message of its FileNotFoundException is checked for "compressed" below.
            AssetFileDescriptor fd = assetManager.openFd(str);
            return fd.createInputStream();
        } catch (FileNotFoundException e) {
            // A missing asset yields null; a compressed one is also reported to the callback.
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                // Calls the callback directly with code 5 and null data rather than through the
                // executor as c does, then falls through to return null.
                c.a(5, null);
            }
        }
        return openInputStream;
    }
}
