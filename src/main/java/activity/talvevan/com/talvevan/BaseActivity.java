package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.widget.TextView;

/**
 * 
 * 客户端框架父类
 * 
 *
 */
public class BaseActivity extends Activity {

	/**
	 * Shows the screen's title in the title bar of its layout (the title_text view).
	 */
	protected void setTitleText(String title) {
		setTitle(title);
		((TextView) findViewById(R.id.title_text)).setText(title);
	}
}
