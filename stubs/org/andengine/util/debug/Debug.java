// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    private Debug() {
    }

    public static void e(final Throwable pThrowable) {
        Log.e("AndEngine", pThrowable.toString(), pThrowable);
    }
}
