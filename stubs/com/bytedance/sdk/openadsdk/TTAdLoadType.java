// Stand-in for the ad SDK's TTAdLoadType: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
