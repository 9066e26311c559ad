package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type (an ad service, not rebuilt here): what the
 * native ad and the interstitial have in common, so a listener can tell which ad reports.
 */
public interface a_2 {
}
