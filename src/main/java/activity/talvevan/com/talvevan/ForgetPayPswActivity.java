/*
 * First step of resetting the payment password: the user picks one of six security questions from
 * a drop-down popup, types the answer, and submits it with a mobile number prefilled from
 * ResponseCache.transactionLog. A single onClick handles every view and tells them apart by
 * identity against the fields. The six question fields are reassigned each time showQuestionPopup
 * inflates a layout, so they match only the views of the latest popup. The question text and the
 * answer are hashed separately and passed with the mobile to ResetPayPwdCheckTask. Going back
 * starts SafeActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.ResetPayPwdCheckTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class ForgetPayPswActivity extends BaseActivity implements OnClickListener
{
    private RelativeLayout backLayout, questionLayout;
    private boolean popupShown = false;
    private Intent intent;
    /**
     * These hold the hashes of the chosen question text and of the typed answer, and they are
     * recomputed on every submit.
     */
    private String encryptedQuestion, encryptedAnswer;
    private Button submitButton;
    private EditText mobileEdit, answerEdit;
    private TextView questionText;
    private ImageView questionArrow, questionIcon;
    /**
     * The question views belong to the popup layout, not the activity layout. They stay null until
     * the popup is first shown.
     */
    private TextView question1Text, question2Text, question3Text, question4Text, question5Text, question6Text;
    /**
     * The popup is created on the first show and then reused; only its content view is replaced on
     * later shows.
     */
    PopupWindow popupWindow;

    private void initViews()
    {
        intent = new Intent();
        TextView title = (TextView) findViewById(R.id.titlebar_text_view);
        title.setText("找回支付密码");
        answerEdit = (EditText) findViewById(R.id.answer_edit);
        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        questionArrow = (ImageView) findViewById(R.id.question_arrow);
        questionArrow.setOnClickListener(this);
        questionIcon = (ImageView) findViewById(R.id.question_icon);
        questionIcon.setOnClickListener(this);
        questionLayout = (RelativeLayout) this.findViewById(R.id.question_layout);
        questionLayout.setOnClickListener(this);
        questionText = (TextView) findViewById(R.id.question_text);
        // The prefill needs ResponseCache.transactionLog to be set before this screen opens.
        // Submit reads whatever text the field holds at that moment, not this value.
        mobileEdit.setText(ResponseCache.transactionLog.getMobile());
    }

    private void showQuestionPopup()
    {
        // A new layout is inflated on every call, so the question views assigned below always
        // belong to the popup that is about to be shown.
        View layout = getLayoutInflater().inflate(R.layout.forget_paypsw_question_popup, null);
        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            // Setting a background drawable, together with focusable and outside-touchable, lets a
            // touch outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        question1Text = (TextView) layout.findViewById(R.id.question_1_text);
        question1Text.setOnClickListener(this);
        question2Text = (TextView) layout.findViewById(R.id.question_2_text);
        question2Text.setOnClickListener(this);
        question3Text = (TextView) layout.findViewById(R.id.question_3_text);
        question3Text.setOnClickListener(this);
        question4Text = (TextView) layout.findViewById(R.id.question_4_text);
        question4Text.setOnClickListener(this);
        question5Text = (TextView) layout.findViewById(R.id.question_5_text);
        question5Text.setOnClickListener(this);
        question6Text = (TextView) layout.findViewById(R.id.question_6_text);
        question6Text.setOnClickListener(this);
        popupWindow.setContentView(layout);
        popupWindow.showAsDropDown(questionLayout);
        popupWindow.update();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_paypsw);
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
        // This local Intent shadows the field, and only the back branch uses it.
        Intent intent;
        if (CommonUtils.canClick())
        {
            if (view == backLayout)
            {
                intent = new Intent();
                intent.setClass(AppState.appContext, SafeActivity.class);
                CommonUtils.startIntent(intent);
            }
            else if (view == questionLayout)
            {
                // The arrow points up while the popup opens, and each question choice sets it back
                // to point down.
                questionArrow.setBackgroundResource(R.drawable.arrow_up_icon);
                showQuestionPopup();
            }
            else if (view == question1Text)
            {
                // Each question branch puts its fixed text into questionText. Submit hashes
                // exactly this text, character for character.
                questionText.setText("我的常用邮箱账号是？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == question2Text)
            {
                questionText.setText("我爸爸的出生地点是？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == question3Text)
            {
                questionText.setText("我妈妈的生日是？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == question4Text)
            {
                questionText.setText("我初中班主任是谁？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == question5Text)
            {
                questionText.setText("我最喜欢的动画片是？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == question6Text)
            {
                questionText.setText("我的理想工作是？");
                questionText.setTextColor(Color.BLACK);
                questionArrow.setBackgroundResource(R.drawable.arrow_down_icon);
                popupWindow.dismiss();
            }
            else if (view == submitButton)
            {
                String mobile = mobileEdit.getText().toString();
                // Both hashes are computed before validation, so an empty question or answer is
                // still hashed and then rejected below.
                encryptedQuestion = CryptoUtil.hash(questionText.getText().toString());
                encryptedAnswer = CryptoUtil.hash(answerEdit.getText().toString());
                // Validation checks the mobile, then the question, then the answer. The first
                // empty one shows a dialog and nothing is sent.
                if (mobile.equals(""))
                    CommonUtils.showDialog(1, "温馨提示", "请填写本人手机号", "确认");
                else if (questionText.getText().toString().equals(""))
                    CommonUtils.showDialog(1, "温馨提示", "请选择安全问题", "确认");
                else if (answerEdit.getText().toString().equals(""))
                    CommonUtils.showDialog(1, "温馨提示", "请输入安全问题答案", "确认");
                else
                    new ResetPayPwdCheckTask(mobile, encryptedQuestion, encryptedAnswer).execute(new Integer[0]);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // This uses the Intent created in initViews, not the local one in onClick, and returns
        // false for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            intent.setClass(AppState.appContext, SafeActivity.class);
            CommonUtils.startIntent(intent);
        }
        return false;
    }
}
