/*
 * Stand-in for com.crashlytics.android.Crashlytics (crash-report service), which no registry serves
 * here. It does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
