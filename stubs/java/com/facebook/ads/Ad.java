// Stand-in for the Facebook Audience Network SDK: the Ad type (the stand-in loads and shows nothing).
package com.facebook.ads;

/**
 * Empty here; the real Ad interface also declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
