// Stand-in for GroMore's AdMob native-ad options holder.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
