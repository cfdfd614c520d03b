// Stand-in for the AndEngine engine (no registry serves it): own code written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueSpanEntityModifier {

    private final float mFromScaleY;
    private final float mToScaleY;

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, pFrom, pTo, null);
    }

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, pFrom, pTo, pEaseFunction);
    }

    public ScaleModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null);
    }

    public ScaleModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pEaseFunction);
        mFromScaleY = pFromY;
        mToScaleY = pToY;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage, final float pValue) {
        pEntity.setScale(pValue, span(pPercentage, mFromScaleY, mToScaleY));
    }
}
