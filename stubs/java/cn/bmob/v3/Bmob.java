// Stand-in for the Bmob cloud SDK: a small store on this machine.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records live in {@code <root>/<ClassSimpleName>/<objectId>.json}; root is the system property
 * {@code bmob.store.dir} if set, else {@code <files dir>/bmob}.
 */
public class Bmob {
    static Context sContext;

    public static void initialize(Context context, String appId) {
        // The appId is ignored here; the real Bmob SDK uses it to reach the app's cloud data.
        sContext = context.getApplicationContext();
    }

    static File file(Class<?> cls, String objectId) {
        String root = System.getProperty("bmob.store.dir");
        File dir = root != null ? new File(root) : new File(sContext.getFilesDir(), "bmob");
        return new File(new File(dir, cls.getSimpleName()), objectId + ".json");
    }

    /** Callbacks come on the main thread, as with the real SDK. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
