package util;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets the user zoom a photo: pinch to zoom, drag to move the zoomed photo, double tap to zoom in
 * or back; a single tap goes to the listener set with setOnSingleTapListener. The photo starts as
 * the view's scale type shows it and goes back to it when zoomed out.
 */
public class PhotoZoomHelper implements View.OnTouchListener {

	/** Told of a single tap on the photo, at view coordinates x, y. */
	public interface SingleTapListener {
		void singleTapUp(float x, float y);
	}

	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final Matrix matrix = new Matrix();
	private ImageView.ScaleType baseScaleType;
	private float scale = 1f;
	private SingleTapListener singleTapListener;

	public PhotoZoomHelper(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (singleTapListener != null) {
					singleTapListener.singleTapUp(e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (scale > 1f) {
					reset();
				} else {
					zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					matrix.postTranslate(-dx, -dy);
					imageView.setImageMatrix(matrix);
					return true;
				}
				return false;
			}
		});
		imageView.setOnTouchListener(this);
	}

	public void setOnSingleTapListener(SingleTapListener listener) {
		this.singleTapListener = listener;
	}

	/** Zoomed out: the photo as the view's own scale type shows it. */
	public void reset() {
		if (baseScaleType != null) {
			imageView.setScaleType(baseScaleType);
			baseScaleType = null;
		}
		scale = 1f;
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (imageView.getDrawable() == null) {
			return;
		}
		float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		if (next == 1f) {
			reset();
			return;
		}
		if (baseScaleType == null) {
			// start from the picture as it is shown now
			baseScaleType = imageView.getScaleType();
			matrix.set(imageView.getImageMatrix());
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
		}
		matrix.postScale(next / scale, next / scale, focusX, focusY);
		scale = next;
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// while zoomed, the pager must not take the drag as a page turn
		if (v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		}
		return true;
	}
}
