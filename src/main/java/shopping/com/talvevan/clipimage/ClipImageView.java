package shopping.com.talvevan.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture under the crop box of ClipImageLayout: it can be pinched and moved, always covers
 * the square box (the view's width less the horizontal padding on each side, centred vertically,
 * as ClipImageBorderView draws it), and clip() gives the part of it inside the box.
 */
public class ClipImageView extends ImageView implements View.OnTouchListener {
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int horizontalPadding;
	private boolean placed = false;
	private float lastX, lastY;
	private int lastPointerCount;

	public ClipImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = currentScale();
				if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				}
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepBoxCovered();
				setImageMatrix(matrix);
				return true;
			}
		});
		setOnTouchListener(this);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		placed = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!placed && getDrawable() != null && getWidth() > 0) {
			placeInBox();
		}
	}

	// the crop box in view coordinates
	private RectF box() {
		float size = getWidth() - 2 * horizontalPadding;
		float top = (getHeight() - size) / 2;
		return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
	}

	// the picture's bounds as shown now
	private RectF shown() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	private float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	// scales the picture so that it just covers the box, centred on it
	private void placeInBox() {
		Drawable d = getDrawable();
		RectF box = box();
		float scale = Math.max(box.width() / d.getIntrinsicWidth(), box.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(box.centerX() - d.getIntrinsicWidth() * scale / 2, box.centerY() - d.getIntrinsicHeight() * scale / 2);
		setImageMatrix(matrix);
		placed = true;
	}

	// no gap between the box and the picture's edges
	private void keepBoxCovered() {
		RectF box = box();
		RectF rect = shown();
		if (rect.width() < box.width() || rect.height() < box.height()) {
			float factor = Math.max(box.width() / rect.width(), box.height() / rect.height());
			matrix.postScale(factor, factor, box.centerX(), box.centerY());
			rect = shown();
		}
		float dx = 0, dy = 0;
		if (rect.left > box.left) {
			dx = box.left - rect.left;
		} else if (rect.right < box.right) {
			dx = box.right - rect.right;
		}
		if (rect.top > box.top) {
			dy = box.top - rect.top;
		} else if (rect.bottom < box.bottom) {
			dy = box.bottom - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getDrawable() == null) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		float x = 0, y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			matrix.postTranslate(x - lastX, y - lastY);
			keepBoxCovered();
			setImageMatrix(matrix);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		}
		return true;
	}

	/**
	 * The part of the picture inside the crop box, as shown.
	 */
	public Bitmap clip() {
		Bitmap view = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(view);
		draw(canvas);
		RectF box = box();
		return Bitmap.createBitmap(view, (int) box.left, (int) box.top, (int) box.width(), (int) box.height());
	}
}
