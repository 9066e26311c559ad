package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad error (an ad service, not rebuilt here). With no
 * ad server, the only error there is: no ad could be had.
 */
public class h {
}
