/*
 * Cubic ease-in-out interpolator centred on t = 0.5: slow near both ends and fastest in the
 * middle.
 */
package activity.talvevan.com.mylibrary;

import android.view.animation.Interpolator;

/**
 * 以中点为中心的三次曲线插值
 */
public class EaseInOutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Maps t from 0..1 onto -1..1 so the cube is symmetric; e.g. t=0.25 gives shifted=-0.5 and
        // result (-0.125+1)*0.5 = 0.4375, while t=0 gives 0 and t=1 gives 1.
        float shifted = 2.0f * t - 1.0f;
        return (shifted * (shifted * shifted) + 1.0f) * 0.5f;
    }
}
