// Stand-in for an outside banner widget (ConvenientBanner) that isn't served by any registry:
// a ViewPager that shows one page per list item, each page made by a holder from the creator,
// and turns to the next page on its own every given number of milliseconds.
package convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            turnToNextPage();
            handler.postDelayed(this, turningInterval);
        }
    };
    private List<Object> pages = new ArrayList<Object>();
    private d holderCreator;
    private long turningInterval;
    private boolean turning;
    private boolean pausedByTouch;

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per item of data; each page's view comes from a new holder made by creator,
     * which is given the page's position and item. Shows the first page.
     */
    public ConvenientBanner a(d creator, List data) {
        holderCreator = creator;
        pages = data == null ? new ArrayList<Object>() : new ArrayList<Object>(data);
        setAdapter(new HolderPagerAdapter());
        return this;
    }

    /**
     * Turns to the next page every interval milliseconds (after the last page comes the first),
     * until the banner leaves its window. A new call replaces the interval of the previous one.
     */
    public ConvenientBanner a(long interval) {
        handler.removeCallbacks(turnTask);
        turningInterval = interval;
        turning = true;
        pausedByTouch = false;
        handler.postDelayed(turnTask, interval);
        return this;
    }

    private void turnToNextPage() {
        int count = pages.size();
        if (count > 1) {
            setCurrentItem((getCurrentItem() + 1) % count, true);
        }
    }

    /** A finger on the banner holds the turning; lifting it starts the wait for the next turn again. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            handler.removeCallbacks(turnTask);
            pausedByTouch = true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class HolderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            c holder = (c) holderCreator.b();
            View page = holder.a(getContext());
            page.setTag(holder);
            container.addView(page);
            holder.a(getContext(), position, pages.get(position));
            // A tap on a page the holder left without its own listener is a tap on the banner.
            if (!page.hasOnClickListeners()) {
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performClick();
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
