// Stand-in for the Unity Ads SDK (see README): after initialize with a non-empty game id every
// placement is ready (the SDK keeps them filled itself); an empty game id is refused and nothing is
// ready. show plays the placement through. Callbacks come on the main looper.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
