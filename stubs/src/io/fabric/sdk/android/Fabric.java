/*
 * Stand-in for io.fabric.sdk.android.Fabric (starts the crash-report service), which no registry
 * serves here. It does nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
