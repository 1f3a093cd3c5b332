/*
 * Reports whether the active network is connected, through a single instance created on first use.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
class NetworkChecker
{
    private static NetworkChecker instance;
    
    /**
     * The context argument is not used here; isConnected takes its own.
     */
    static NetworkChecker getInstance(final Context context) {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }
    
    boolean isConnected(final Context context) {
        final ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
