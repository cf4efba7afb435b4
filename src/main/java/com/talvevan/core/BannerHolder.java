/*
 * Builds and fills one banner image. The first a creates an ImageView stretched to fit and shows a
 * placeholder drawable. The second a treats the item data as a String URL, loads it into that view
 * through ImageLoader and attaches a click listener for the position.
 */
package com.talvevan.core;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerHolder implements convenientbanner.c {
	private ImageView imageView;

	@Override
	public View a(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.item_bg2);
		return imageView;
	}

	@Override
	public void a(Context context, int position, Object data) {
		loadImage(context, position, (String) data);
	}

	/**
	 * Needs a(Context) to have run first on this same holder, since it writes into the imageView
	 * field that method created.
	 */
	public void loadImage(Context context, int pos, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
		imageView.setOnClickListener(new BannerClickListener(this, pos));
	}
}
