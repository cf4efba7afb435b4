/*
 * A CountDownTimer that sets CommonUtils.timerEnabled true and AppState.timerFinished false on
 * each tick, then reverses both flags when it finishes. The caller picks the duration and the
 * interval.
 */
package com.talvevan.core;

import android.os.CountDownTimer;

final class CodeCountdownTimer extends CountDownTimer {

	CodeCountdownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		CommonUtils.timerEnabled = false;
		AppState.timerFinished = true;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		CommonUtils.timerEnabled = true;
		AppState.timerFinished = false;
	}
}
