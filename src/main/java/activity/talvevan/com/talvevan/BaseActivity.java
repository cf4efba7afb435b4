package activity.talvevan.com.talvevan;

import android.app.Activity;

/**
 * 
 * 客户端框架父类
 * 
 *
 */
public class BaseActivity extends Activity {

}
