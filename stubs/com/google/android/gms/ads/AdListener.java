/*
 * Stand-in for the ads SDK's AdListener (no network, no real ads): the events the stand-in ads
 * report.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
