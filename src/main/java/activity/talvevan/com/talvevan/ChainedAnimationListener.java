/*
 * Second link of an animation chain on NFCNewActivity's cardImage: when the hint animation that
 * NfcNewAnimationListener attaches it to ends, it starts the activity's pulseAnimation on the same
 * image.
 */
package activity.talvevan.com.talvevan;

import android.view.animation.Animation;

class ChainedAnimationListener implements Animation.AnimationListener {
    final NfcNewAnimationListener owner;

    ChainedAnimationListener(NfcNewAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.activity.cardImage.startAnimation(owner.activity.pulseAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
