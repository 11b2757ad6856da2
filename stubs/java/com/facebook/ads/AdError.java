// Stand-in for the Facebook Audience Network SDK: the AdError type (the stand-in loads and shows nothing).
package com.facebook.ads;

/**
 * Empty here; the real AdError also gives an error code and message.
 */
public class AdError {
}
