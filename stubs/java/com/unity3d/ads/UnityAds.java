// Stand-in for the Unity Ads SDK: loads and shows nothing, never ready.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {NOT_INITIALIZED, INTERNAL_ERROR}

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady() {
        // Always false here; the real SDK reports true once an ad is ready.
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
