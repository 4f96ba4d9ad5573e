/*
 * Stand-in for the crash-report service's Fabric, which no registry serves here: it only keeps the
 * kits it is given, and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Kit[] sKits = new Kit[0];

    public static void with(Context context, Kit... kits) {
        sKits = kits;
    }

    public abstract static class Kit {
    }
}
