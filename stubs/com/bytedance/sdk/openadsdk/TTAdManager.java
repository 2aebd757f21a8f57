// Stand-in for the Pangle (CSJ/GroMore) ad SDK: no ad, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
}
