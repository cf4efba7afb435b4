/*
 * Draws the crop overlay. A square window is as wide as the view minus twice the horizontal
 * padding and sits centred vertically. Translucent dark rectangles cover the left and right strips
 * and the areas above and below it, and a coloured outline marks its edge. The padding is pushed
 * in by ClipImageLayout.
 */
package shopping.com.talvevan.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 显示裁剪区域
 *
 */
public class ClipImageBorderView extends View {

    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding;

    /**
     * 垂直方向与View的边距
     */
    private int verticalOffset;

    /**
     * 绘制的矩形的宽度
     */
    private int clipSize;

    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#ffcc0000");

    /**
     * 边框宽度 , 默认为1dp
     */
    private int borderWidth = 1;


    /**
     * One Paint serves both phases, so color and style are set again before each phase of onDraw.
     */
    private Paint paint;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        // The conversion below truncates: at density 3.0, 1dp becomes 3px, and at density 1.5 it
        // becomes 1px.
        super(context, attrs, defStyle);
        // 边框宽度由dp转换为像素
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on every draw, so the window follows size changes; for a 1080x1920 view with
        // padding 20, clipSize is 1040 and verticalOffset is 440.
        clipSize = getWidth() - 2 * horizontalPadding;
        verticalOffset = (getHeight() - clipSize) / 2;


        // 绘制暗灰色阴影
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);

        // 左边的阴影
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        // 右边的阴影
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                getHeight(), paint);
        // 上方的阴影
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                verticalOffset, paint);
        // 下方阴影
        canvas.drawRect(horizontalPadding, getHeight() - verticalOffset,
                getWidth() - horizontalPadding, getHeight(), paint);

        // 绘制边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle edge, so half of borderWidth falls inside the clip
        // window.
        canvas.drawRect(horizontalPadding, verticalOffset,
                getWidth() - horizontalPadding, getHeight() - verticalOffset,
                paint);
    }

    /**
     * Does not call invalidate; the new padding takes effect on the next draw.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }
}
