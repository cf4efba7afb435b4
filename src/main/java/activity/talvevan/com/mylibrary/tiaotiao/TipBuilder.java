package activity.talvevan.com.mylibrary.tiaotiao;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Jumping dots after a text view's text ("加载中" → "加载中.", "加载中..", "加载中..."), advanced
 * every 300 ms while the view is attached to a window.
 */
public class TipBuilder implements Runnable {
	private static final long FRAME_MILLIS = 300L;
	private final TextView textView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CharSequence baseText;
	private int dots;

	private TipBuilder(TextView textView) {
		this.textView = textView;
	}

	public static TipBuilder attach(TextView textView) {
		return new TipBuilder(textView);
	}

	/** Takes the view's current text as the text the dots follow. */
	public TipBuilder setup() {
		baseText = textView.getText();
		return this;
	}

	/** Starts the dots. */
	public TipBuilder build() {
		handler.removeCallbacks(this);
		handler.post(this);
		return this;
	}

	@Override
	public void run() {
		if (textView.getWindowToken() == null && dots > 0) {
			textView.setText(baseText);
			return;
		}
		dots = (dots + 1) % 4;
		StringBuilder text = new StringBuilder(baseText);
		for (int i = 0; i < dots; i++)
			text.append('.');
		textView.setText(text);
		handler.postDelayed(this, FRAME_MILLIS);
	}
}
