package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not served here. AlbumAdapter1 only holds a
 * field of this type, so it is empty.
 */
public class InterstitialAd {
}
