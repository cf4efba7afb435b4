/*
 * Mirrors page loading on the activity's progress bar: below 100 the bar is shown if hidden and
 * set to the current value, and at 100 it is hidden.
 */
package activity.talvevan.com.talvevan;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebviewTime2ChromeClient extends WebChromeClient {

	WebviewTime2ChromeClient(WebviewTime2Activity activity) {

		this.activity = activity;
	}

	 private final WebviewTime2Activity activity;

	public void onProgressChanged(WebView view,
			int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// Showing the bar again lets a new load that follows a finished one display its
			// progress.
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

}
