/*
 * Sets the same two shared flags as CodeCountdownTimer: while ticking, timerEnabled is true and
 * timerFinished is false, and onFinish reverses both. If both timers run at once, the flags follow
 * whichever one called back last.
 */
package com.talvevan.core;

import android.os.CountDownTimer;

final class ResendCodeCountdownTimer extends CountDownTimer {

	ResendCodeCountdownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * 倒计时完成时被调用
	 */
	@Override
	public void onFinish() {
		CommonUtils.timerEnabled = false;
		AppState.timerFinished = true;
	}

	/**
	 * 倒计时过程中回调
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		CommonUtils.timerEnabled = true;
		AppState.timerFinished = false;
	}
}
