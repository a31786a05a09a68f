// Stand-in for the short-drama SDK (no registry serves it): how the app unlocks episodes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod { METHOD_AD }
