package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's kinds of interstitial media (an ad service, not
 * rebuilt here).
 */
public enum s {
    VIDEO
}
