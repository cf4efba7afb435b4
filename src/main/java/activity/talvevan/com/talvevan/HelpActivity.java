/*
 * A feedback screen: the user types text, and after a blank check it is sent through FeedbackTask.
 * From initViews on, a HelpTextWatcher built with this activity watches the text box. Going back,
 * by the back area or the back key, starts BbmMainActivity with the Intent made in initViews, so
 * initViews must run before any navigation.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.task.FeedbackTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class HelpActivity extends BaseActivity implements OnClickListener
{

    private RelativeLayout backLayout;
    private Button submitButton;
    private Intent intent;
    EditText feedbackEdit;
    TextView titleText;
    private String feedbackText;

    private void initViews()
    {
        intent = new Intent();
        TextView textView = (TextView) findViewById(R.id.titlebar_text_view);
        textView.setText("意见反馈");
        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        feedbackEdit = (EditText) findViewById(R.id.feedback_text);
        backLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.help_submit_button);
        submitButton.setOnClickListener(this);
        // HelpTextWatcher receives this activity and is notified of every edit to the feedback
        // box.
        feedbackEdit.addTextChangedListener(new HelpTextWatcher(this));
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        AppState.appContext = this;
        AppState.currentActivity = this;
        if (savedInstanceState != null)
        {
            CommonUtils.log("savedInstanceState != null");
            CommonUtils.handleRestoredState();
        }
        initViews();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public void onClick(View view)
    {
        if (CommonUtils.canClick())
        {
            if (view == backLayout)
            {
                intent.setClass(AppState.appContext, BbmMainActivity.class);
                CommonUtils.startIntent(intent);
            }
            else if (view == submitButton)
            {
                feedbackText = feedbackEdit.getText().toString();
                // Text made only of whitespace counts as empty, so "  " is rejected. Accepted text
                // is sent untrimmed, with any surrounding spaces kept.
                if (!feedbackText.trim().equals(""))
                {
                    new FeedbackTask(feedbackText).execute();
                }
                else
                {
                    CommonUtils.showDialog(1, "温馨提示", "反馈信息不能为空", "确定");
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back event, with a repeat count of 0, navigates. The method returns false
        // for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            intent.setClass(AppState.appContext, BbmMainActivity.class);
            CommonUtils.startIntent(intent);
        }
        return false;
    }
}
