// Stand-in for the Facebook Audience Network SDK: an interstitial that loads and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public interface InterstitialLoadAdConfig {
    }

    public static class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            // The listener is dropped; the real builder registers it for callbacks.
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig() {
            };
        }
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
    }

    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        // Nothing ever loads here.
        return false;
    }

    public boolean show() {
        return false;
    }
}
