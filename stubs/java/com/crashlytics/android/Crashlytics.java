/*
 * Stand-in for the crash-report service's Crashlytics kit, which no registry serves here.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public class Crashlytics extends Fabric.Kit {
}
