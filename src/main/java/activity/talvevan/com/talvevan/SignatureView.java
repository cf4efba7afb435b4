/*
 * Provides a finger-drawing surface for the signature dialog. A stroke builds up in a Path while
 * the finger moves, and it is painted onto an offscreen bitmap when the finger lifts. onDraw shows
 * that bitmap plus the stroke still in progress. The bitmap starts at 450 by 320 and grows to fit
 * the view while keeping earlier ink, and every touch marks the owning dialog as signed.
 */
package activity.talvevan.com.talvevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.talvevan.core.CommonUtils;

class SignatureView extends SurfaceView {
    private Paint paint;
    private Path path;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private Bitmap bitmap;
    private Canvas canvas;

    final SignatureDialog dialog;

    public SignatureView(SignatureDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
        initPaint();
    }

    private void initPaint() {
        CommonUtils.logDebug("paint(init)");
        paint = new Paint();
        paint.setStrokeWidth(6); //寬度
        paint.setDither(true);  //遞色
        paint.setFilterBitmap(true);// 过滤BITMAP
        paint.setStrokeJoin(Paint.Join.ROUND); //结合处为圆弧
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setColor(Color.BLACK);
        path = new Path();
        // Starts as a white 450 by 320 bitmap; onSizeChanged enlarges it if the view is bigger.
        bitmap = Bitmap.createBitmap(450, 320, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    //清除
    public void clearCanvas() {
        CommonUtils.logDebug("paint(clear)");
        if (canvas != null) {
            // Paints the whole bitmap white, then restores black so later strokes stay visible.
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);

            canvas.drawColor(Color.WHITE);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CommonUtils.logDebug("paint(onDraw)");
        // Finished strokes come from the bitmap; the path still being drawn is layered on top.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        CommonUtils.logDebug("paint(onSizeChanged)");
        int width = 0;
        int height = 0;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        // The bitmap only grows. For a 450 by 320 bitmap and a 720 by 300 view, the new bitmap is
        // 720 by 320 and white, with the old image copied into its top-left corner.
        if (width < w || height < h) {
            width = Math.max(width, w);
            height = Math.max(height, h);
            Bitmap newBitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBitmap);
            newCanvas.drawColor(Color.WHITE);
            if (bitmap != null) {
                newCanvas.drawBitmap(bitmap, 0, 0, null);
            }
            bitmap = newBitmap;
            canvas = newCanvas;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CommonUtils.logDebug("paint(onTouchEvent)");
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds a quadratic segment ending at the new point, with the previous point as its
                // control point.
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // On lift the stroke is burned into the bitmap and the path emptied, so onDraw
                // does not paint it twice.
                canvas.drawPath(path, paint);
                path.reset();
                break;
        }

        invalidate();

        // Any touch action, even a tap with no movement, marks the dialog as signed.
        dialog.signed = true;

        // Returning true keeps the following MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }
}
