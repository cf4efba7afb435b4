/*
 * Extends ScrollView so the content can be pulled down past the top and springs back on release,
 * while scroll progress goes to an OffsetCallback. onFinishInflate looks up the content container
 * and the header by id, so the layout must contain both. For offsets up to maxScrollY,
 * onScrollChanged shifts the container by the same offset, posts the offset to bottomHandler and
 * turns it into a 0..1 ratio for updateBackgroundAlpha. A downward drag at scroll 0 becomes a
 * negative scroll through setT, which posts it to topHandler, and animateBack returns it to 0.
 */
package shopping.com.talvevan.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nineoldandroids.view.ViewHelper;

import activity.talvevan.com.talvevan.R;

public class PullPushLayout extends ScrollView{
    ViewGroup contentContainer;
    View contentView;
    private View headerView;
    int scrollPosition;
    int maxScrollY;
    private int lastScrollY;
    private com.nineoldandroids.animation.ObjectAnimator animator;
    /**
     * -1 means no touch has been recorded yet; ACTION_DOWN replaces downY and ACTION_MOVE replaces
     * pullDistance.
     */
    private float downY = -1;
    private float pullDistance = -1;
    private OffsetCallback listener;
    private int alpha = 0;
    private int scrollDelta;
    private Handler topHandler = new PullHeightHandler(this);
    private Handler bottomHandler = new PushHeightHandler(this);

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullPushLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Divides the scroll by maxScrollY and caps the result at 1, so with maxScrollY 180 a scroll
     * of 90 gives 0.5. It also moves the content container down by the scroll amount as a side
     * effect.
     */
    private float computeScrollRatio(int scroll){
        float scrollRatio = scroll/(float)maxScrollY;
        scrollRatio = scrollRatio > 1? 1 : scrollRatio;
        ViewHelper.setTranslationY(contentContainer, scroll);
        return scrollRatio;
    }

    /**
     * Runs after inflation and takes the container's first child as the content view, which is
     * null if the container has no children.
     */
    private void initViews(){
        contentContainer = (ViewGroup) findViewById(R.id.ll_content_containter);
        contentView = contentContainer.getChildAt(0);
        headerView =  findViewById(R.id.rl_header_view);

        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutHeightListener(this));

    }

    /**
     * scrollPosition moves opposite to each delta. A negative delta reports onRelease, a positive
     * one onDrag and zero neither. The alpha is 255 times the ratio, clamped to 0..255, so a ratio
     * of 0.5 gives 127. Without a listener only scrollPosition changes.
     */
    private void updateBackgroundAlpha(float ratio){

        scrollPosition -= scrollDelta;
        if(listener != null){
            alpha = (int) (255*ratio);
            if(scrollDelta < 0){
                listener.onRelease(maxScrollY, scrollPosition);
            }else if(scrollDelta > 0){
                listener.onDrag(maxScrollY, scrollPosition);
            }
            // Landing exactly on maxScrollY overrides the ratio and reports alpha 0.
            if(scrollPosition == maxScrollY){
                alpha = 0;
            }
            if(alpha > 255){
                alpha = 255;
            }
            if(alpha < 0){
                alpha = 0;
            }
            listener.onAlpha(alpha);
        }

    }

    /**
     * Skipped while an earlier animation is still running. For a 250-pixel pull the start is
     * (int)-250/5 = -50, so scrollY goes from -50 to 0 over 150 ms.
     */
    private void animateBack(){
        if(animator == null || !animator.isRunning()){
            // animates the "t" property (setT) from the pulled offset back to 0
            animator = com.nineoldandroids.animation.ObjectAnimator.ofInt(this,
                    "t", new int[]{(int)-pullDistance/5, 0});
            animator.setDuration(150L);
            animator.start();
        }

    }

    /**
     * The offset travels in arg1 of a pooled Message, so topHandler handles it after this call
     * returns.
     */
    private void sendTopMessage(int offset){
        Message msg = topHandler.obtainMessage();
        msg.arg1 = offset;
        topHandler.sendMessage(msg);

    }

    private void sendBottomMessage(int offset){
        Message msg = bottomHandler.obtainMessage();
        msg.arg1 = offset;
        bottomHandler.sendMessage(msg);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        initViews();
    }

    /**
     * Only records where the finger went down; ScrollView still decides interception, and
     * onTouchEvent measures the pull from this point.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets past maxScrollY are ignored, so the ratio and callbacks stop at the threshold.
        // The delta is taken before lastScrollY is updated, so a move from 40 to 60 gives 20,
        // which is reported as a drag.
        if(t <= maxScrollY){
            float ratio = computeScrollRatio(t);
            sendBottomMessage(t);
            scrollDelta = t - lastScrollY;
            lastScrollY = t;
            updateBackgroundAlpha(ratio);
        }
    }

    /**
     * Away from the top, a move clears the pull and moves downY to the finger, so a later pull is
     * measured from where the top was reached. At the top, a downward move is consumed and scrolls
     * to minus one fifth of the distance, and an upward move goes to ScrollView. ACTION_UP springs
     * back only below maxScrollY and after a nonzero pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                if(getScrollY() < maxScrollY && pullDistance != 0){
                    animateBack();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(getScrollY() != 0){
                    pullDistance  = 0;
                    downY = ev.getY();
                }else{
                    pullDistance = ev.getY() - downY;
                    if(pullDistance > 0){
                        setT((int)-pullDistance/5);
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if(hasWindowFocus && contentContainer != null && headerView == null){
        }
    }
    public void setOnTouchEventMoveListenre(OffsetCallback callback){
        this.listener = callback;
    }
    /**
     * Called by the animator and directly. Only negative offsets, meaning the content is pulled
     * past the top, are passed to topHandler.
     */
    public void setT(int offset){
        this.scrollTo(0, offset);
        if(offset < 0){
            sendTopMessage(offset);
        }
    }
}
