// Stand-in for the short-drama SDK (no registry serves it): MODE_SPECIFIC = the app shows its own unlock ad.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode { MODE_SPECIFIC }
