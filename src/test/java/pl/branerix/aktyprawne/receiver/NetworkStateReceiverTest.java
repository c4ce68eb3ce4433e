/*
 * Checks under Robolectric that repeated connectivity broadcasts leave NetworkStateReceiver with a
 * single network callback registered.
 */
package pl.branerix.aktyprawne.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    @Test
    public void eachConnectivityBroadcastKeepsOneNetworkCallback() {
        Context app = RuntimeEnvironment.getApplication();
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        // onReceive is called directly, twice, without registering the receiver for broadcasts.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow lists each callback registered with the ConnectivityManager; the count must
        // stay at one after both calls.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
    }
}
