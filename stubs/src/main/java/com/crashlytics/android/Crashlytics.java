// Stand-in for Crashlytics, a crash-reporting service that is not served here: the kit that
// Fabric.with starts. Crashes stay in the device log, as without it.
package com.crashlytics.android;

public class Crashlytics {
}
