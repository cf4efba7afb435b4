/*
 * Extends DigitalClock as a countdown display whose static formatDuration turns a number of
 * seconds into H:MM:SS, or into a day count plus HH:MM:SS once more than two whole days remain.
 * Each instance registers a SettingsObserver on the system settings and picks a 12- or 24-hour
 * pattern. Detaching unregisters the observer, and a later attach registers it again. On each
 * attach it creates a Handler and runs a TickRunnable once directly. Callers supply endTime and a
 * ClockListener through setters.
 */
package shopping.com.talvevan.activity.shoppingcarlistutils;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomDigitalClock extends DigitalClock {

    Calendar calendar;

    Handler handler;
    Runnable tickRunnable;
    private String timeFormat;
    private SettingsObserver settingsObserver;
    public static long lastSyncTime;

    long endTime;
    boolean ticking;
    ClockListener clockListener;

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    /**
     * The divisors 60, 3600 and 86400 show that time is a count of seconds.
     */
    public static Spanned formatDuration(long time) {

        StringBuffer sb = new StringBuffer();
        String hours;
        String minutes;
        String seconds;

        long day = 0;
        day = time / (60 * 60 * 24);

        // With 200000 s, day = 2, so this branch gives hour 55, minute 33 and second 20, which
        // formats as "55:33:20".
        if (day <= 2) {
            // Up to two days the hours also count the days
            long hour = time / (60 * 60);
            long minute = time % (60 * 60) / (60);
            long second = time % (60 * 60) % (60);

            hours = padTwoDigits(String.valueOf(hour));
            minutes = padTwoDigits(String.valueOf(minute));
            seconds = padTwoDigits(String.valueOf(second));

            sb.append(hours).append(":").append(minutes).append(":")
                    .append(seconds);
            String string = sb.toString();

            // The string holds only digits, colons and the day character, so fromHtml yields the
            // same text as a Spanned.
            Spanned html = Html.fromHtml(string);
            return html;

        } else {

            // With 300000 s, day = 3, and the remainder 40800 gives hour 11, minute 20 and second
            // 0, which formats as "3天11:20:00".
            long hour = time % (60 * 60 * 24) / (60 * 60);
            long minute = time % (60 * 60 * 24) % (60 * 60) / (60);
            long second = time % (60 * 60 * 24) % (60 * 60) % (60);

            String day1a = String.valueOf(day);
            hours = padTwoDigits(String.valueOf(hour));
            minutes = padTwoDigits(String.valueOf(minute));
            seconds = padTwoDigits(String.valueOf(second));
            sb.append(day1a).append("天").append(hours).append(":")
                    .append(minutes).append(":").append(seconds);
            String string = sb.toString();

            Spanned html = Html.fromHtml(string);
            return html;


        }

    }

    /**
     * Pads only one-character strings, so "5" becomes "05" while "12" and "123" are returned
     * unchanged.
     */
    private static String padTwoDigits(String padTwoString) {
        switch (padTwoString.length()) {
            case 1:
                padTwoString = "0" + padTwoString;
                break;
        }
        return padTwoString;
    }

    final void updateTimeFormat() {
        if (get24HourMode()) {
            timeFormat = "k:mm";
        } else {
            timeFormat = "h:mm aa";
        }
    }

    private void initClock(Context context) {

        // Both constructors call initClock, and this guard keeps a single Calendar per instance.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // Watch the system settings for changes
        settingsObserver = new SettingsObserver(this);
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
        // Set string format
        updateTimeFormat();
    }

    private boolean get24HourMode() {
        boolean flag = DateFormat.is24HourFormat(getContext());
        return flag;
    }

    @Override
    protected void onAttachedToWindow() {
        ticking = false;
        super.onAttachedToWindow();

        // Null only after onDetachedFromWindow has unregistered the observer, so the first attach
        // after construction does not register a second one.
        if (settingsObserver == null) {
            settingsObserver = new SettingsObserver(this);
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, settingsObserver);
            updateTimeFormat();
        }

        // The no-argument Handler binds to the looper of the thread calling onAttachedToWindow.
        handler = new Handler();
        tickRunnable = new TickRunnable(this);
        // run() is called directly, so the first tick happens synchronously during attach rather
        // than through the handler.
        tickRunnable.run();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // ticking is reset to false on both attach and detach.
        ticking = false;
        if (settingsObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


}
