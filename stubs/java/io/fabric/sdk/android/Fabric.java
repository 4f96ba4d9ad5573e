/*
 * Stand-in for the crash-report service's Fabric, which no registry serves here: it takes the kits
 * and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }

    public abstract static class Kit {
    }
}
