package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad listener (an ad service, not rebuilt here).
 * a(ad) reports an ad loaded, a(ad, error) a failed load; b, c and d report the ad's other events.
 */
public interface as {
    void a(a_2 ad);

    void a(a_2 ad, h adError);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
