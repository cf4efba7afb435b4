/*
 * Stacks a ClipImageView under a ClipImageBorderView, both filling the layout. It keeps both
 * children on the same horizontal padding and forwards image setting and clipping to the image
 * view, so an activity works with this single view.
 */
package shopping.com.talvevan.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{
	private ClipImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;

	/**
	 * 水平方向的内边距 , 默认为0
	 */
	private int mHorizontalPadding = 0;
	/**
	 * The only constructor shown takes an AttributeSet, the form used when inflating from XML.
	 */
	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mZoomImageView = new ClipImageView(context);
		mClipImageView = new ClipImageBorderView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Adding the image view first puts the border overlay above it in drawing order.
		addView(mZoomImageView, lp);
		addView(mClipImageView, lp);
		// Converting the default 0 dp gives 0 px, so both children start with no padding;
		// setHorizontalPadding takes raw pixels without converting.
		mHorizontalPadding=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				mHorizontalPadding, getResources().getDisplayMetrics());

		mZoomImageView.setHorizontalPadding(mHorizontalPadding);
		mClipImageView.setHorizontalPadding(mHorizontalPadding);
	}


	/**
	 * 对外公布设置边距的方法
	 */
	public void setHorizontalPadding(int mHorizontalPadding)
	{
		// Updates this field and passes the same value to both children.
		this.mHorizontalPadding = mHorizontalPadding;
		mZoomImageView.setHorizontalPadding(mHorizontalPadding);
		mClipImageView.setHorizontalPadding(mHorizontalPadding);
	}

	/**
	 * 对外公布该方法，是为了能让activity获取到被裁剪的图片
	 */
	public Bitmap getClippedImage()
	{
		// Returns whatever ClipImageView.clip produces; the border view plays no part in clipping.
		return mZoomImageView.clip();
	}

	public void setImageDrawable(Drawable drawable)
	{
		mZoomImageView.setImageDrawable(drawable);
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		mZoomImageView.setImageBitmap(bitmap);
	}
}
