/*
 * First link of an animation chain on NFCNewActivity: when the animation it listens to ends, it
 * loads resource 2131034134 as hintAnimation, attaches a ChainedAnimationListener and plays it on
 * cardImage, which afterwards starts pulseAnimation.
 */
package activity.talvevan.com.talvevan;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class NfcNewAnimationListener implements Animation.AnimationListener {
	final NFCNewActivity activity;

	NfcNewAnimationListener(NFCNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.hintAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), 2131034134);
		activity.hintAnimation.setAnimationListener(new ChainedAnimationListener(this));
		activity.cardImage.startAnimation(activity.hintAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
