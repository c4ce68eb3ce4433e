/*
 * Turns connectivity broadcasts into app-level on/off signals. Each change is re-broadcast as
 * INTERNET_IS_ON or INTERNET_IS_OFF and posted as a ConnectivityChangeEvent on the default
 * EventBus. A static flag suppresses repeats, so only transitions between states are reported.
 * Below Lollipop the broadcast's active network and extras are inspected directly. On Lollipop and
 * later, each broadcast instead registers a fresh NetworkCallback that reports through onAvailable
 * and onLost.
 */
package pl.branerix.aktyprawne.receiver;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.events.ConnectivityChangeEvent;

@Deprecated
public class NetworkStateReceiver extends BroadcastReceiver {

    public static final String INTERNET_IS_ON = "pl.branerix.aktyprawne.INTERNET_IS_ON";
    public static final String INTERNET_IS_OFF = "pl.branerix.aktyprawne.INTERNET_IS_OFF";

    /**
     * Null means nothing has been reported yet, so the first event in either direction always goes
     * out. The flag is static, so it is shared by every receiver instance and callback.
     */
    private static Boolean IS_INTERNET_CONNECTION_ON = null;
    /** The one callback registered; each broadcast replaces it rather than adding another. */
    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Extras are needed below for EXTRA_NO_CONNECTIVITY. Without them, nothing is
            // reported.
            if (intent == null || intent.getExtras() == null) {
                return;
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = manager.getActiveNetworkInfo();

            // Reports ON only when the state is unknown or currently off.
            if (ni != null && ni.isConnectedOrConnecting() && (IS_INTERNET_CONNECTION_ON == null || !IS_INTERNET_CONNECTION_ON)) {
                context.sendBroadcast(new Intent(NetworkStateReceiver.INTERNET_IS_ON));
                EventBus.getDefault().post(new ConnectivityChangeEvent(ConnectivityChangeEvent.ON));
                IS_INTERNET_CONNECTION_ON = true;
            }

            // EXTRA_NO_CONNECTIVITY defaults to false here, so a broadcast without it never
            // reports OFF.
            if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE) && (IS_INTERNET_CONNECTION_ON == null || IS_INTERNET_CONNECTION_ON)) {
                context.sendBroadcast(new Intent(NetworkStateReceiver.INTERNET_IS_OFF));
                EventBus.getDefault().post(new ConnectivityChangeEvent(ConnectivityChangeEvent.OFF));
                IS_INTERNET_CONNECTION_ON = false;
            }
        } else {
            connectivityActionLollipop(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void connectivityActionLollipop(final Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No criteria are added to the builder before building the request.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.build();

        // Unregistering the previous callback first keeps the replaced one from also posting
        // events.
        if (sNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(sNetworkCallback);
        }
        sNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // onAvailable can fire once per network. The flag keeps a second network from
                // reporting ON again.
                if (IS_INTERNET_CONNECTION_ON == null || !IS_INTERNET_CONNECTION_ON) {
                    context.sendBroadcast(new Intent(NetworkStateReceiver.INTERNET_IS_ON));
                    EventBus.getDefault().post(new ConnectivityChangeEvent(ConnectivityChangeEvent.ON));
                    IS_INTERNET_CONNECTION_ON = true;
                }
            }

            @Override
            public void onLost(Network network) {
                // Any single lost network reports OFF when the flag is on or unknown, without
                // checking whether another network is still up.
                if (IS_INTERNET_CONNECTION_ON == null || IS_INTERNET_CONNECTION_ON) {
                    context.sendBroadcast(new Intent(NetworkStateReceiver.INTERNET_IS_OFF));
                    EventBus.getDefault().post(new ConnectivityChangeEvent(ConnectivityChangeEvent.OFF));
                    IS_INTERNET_CONNECTION_ON = false;
                }
            }
        };
        connectivityManager.registerNetworkCallback(request, sNetworkCallback);
    }
}
