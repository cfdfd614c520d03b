// Stand-in for the Vungle publisher SDK's VunglePub (ad services are not rebuilt): no ad is ever playable.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean init(final Context context, final String appId) {
        return true;
    }

    public void setEventListeners(final EventListener... eventListeners) {
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd(final AdConfig adConfig) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
