// Stand-in for Google Mobile Ads (not served here): the status of an initialisation.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the real status maps each adapter to its state.
 */
public class InitializationStatus {
}
