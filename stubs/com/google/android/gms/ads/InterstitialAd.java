// Stand-in for Google Mobile Ads, an ad service not served here: only the type of a field.
package com.google.android.gms.ads;

/**
 * No members, unlike the real class.
 */
public class InterstitialAd {
}
