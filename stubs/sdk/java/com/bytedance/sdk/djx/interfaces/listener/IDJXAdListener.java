// Stand-in for the short-drama SDK (no registry serves it): its ad listener type (the app passes none).
package com.bytedance.sdk.djx.interfaces.listener;

public interface IDJXAdListener {
}
