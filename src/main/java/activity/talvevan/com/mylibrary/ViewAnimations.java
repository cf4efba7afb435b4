/*
 * Static factories for ObjectAnimators on a view's rotationY, rotationX, alpha and translationX.
 * Each in/out pair covers the same range in opposite directions, with rotation between -90 and 0
 * degrees and alpha between 0 and 1. fadeSlideOut joins a fade-out and a slide-out in one
 * AnimatorSet that plays both at once. The returned animators are not started here, so callers set
 * duration and start them.
 */
package activity.talvevan.com.mylibrary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimations {

    public static ObjectAnimator rotateYIn(View v) {
        return ObjectAnimator.ofFloat(v, "rotationY", -90.f, 0.f);
    }

    public static ObjectAnimator rotateYOut(View v) {
        return ObjectAnimator.ofFloat(v, "rotationY", 0.f, -90.f);
    }

    public static ObjectAnimator rotateXIn(View v) {
        return ObjectAnimator.ofFloat(v, "rotationX", -90.f, 0.f);
    }

    public static ObjectAnimator rotateXOut(View v) {
        return ObjectAnimator.ofFloat(v, "rotationX", 0.f, -90.f);
    }

    public static ObjectAnimator fadeIn(View v) {
        return ObjectAnimator.ofFloat(v, "alpha", 0.f, 1.f);
    }
    public static ObjectAnimator fadeOut(View v) {
        return ObjectAnimator.ofFloat(v, "alpha", 1.f, 0.f);
    }
    /**
     * Starts slideDistance pixels from the view's resting place and ends at translationX 0, so a
     * negative distance slides in from the left.
     */
    public static ObjectAnimator slideIn(View v, float slideDistance) {
        return ObjectAnimator.ofFloat(v, "translationX", slideDistance, 0.f);
    }

    /**
     * Moves from the resting place to outDistance and leaves the view there once the animation
     * ends.
     */
    public static ObjectAnimator slideOut(View v, float outDistance) {
        return ObjectAnimator.ofFloat(v, "translationX", 0.f, outDistance);
    }

    public static AnimatorSet fadeSlideOut(View v, float outDistance) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(fadeOut(v),slideOut(v,outDistance));
        return as;
    }
}
