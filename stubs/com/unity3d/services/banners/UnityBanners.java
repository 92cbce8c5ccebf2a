// Stand-in for the Unity Ads SDK's banners (see README): no banner is ever loaded, so there is
// nothing to destroy.
package com.unity3d.services.banners;

public class UnityBanners {
    public static void destroy() {
    }
}
