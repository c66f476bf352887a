// Stand-in for the ad SDK's load error.
package com.bytedance.sdk.openadsdk;

/**
 * No code or message here, unlike the SDK.
 */
public class CSJAdError {
}
