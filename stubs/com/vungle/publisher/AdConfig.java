// Stand-in for the Vungle publisher SDK's AdConfig (ad services are not rebuilt).
package com.vungle.publisher;

public class AdConfig {

    public void setSoundEnabled(final boolean isSoundEnabled) {
    }
}
