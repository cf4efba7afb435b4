/*
 * Handles a tap on a banner image: it stores the tapped entry's link in AppState.selectedUrl and
 * starts HuoDongActivity for a result from the current activity.
 */
package com.talvevan.core;

import activity.talvevan.com.talvevan.HuoDongActivity;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerHolder holder;
	final int position;

	BannerClickListener(BannerHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// On the screen named BbmMainActivity the link comes from bannerUrls; on any other screen
		// it comes from bannerLinks, in both cases at this banner's position.
		if (AppState.currentActivityName.equals("BbmMainActivity"))
			AppState.selectedUrl = AppState.bannerUrls[position];
		else
			AppState.selectedUrl = AppState.bannerLinks[position];
		intent.setClass(AppState.appContext, HuoDongActivity.class);
		AppState.currentActivity.startActivityForResult(intent, 0);
	}
}
