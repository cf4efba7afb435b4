/*
 * Lists shipping addresses, loading them through AddressListTask, which onCreate starts with an
 * AddressListHandler bound to this activity. onCreate does not call initViews itself. The addrcom
 * extra that initViews reads sets the mode: "01" shows the add button and back finishes with
 * RESULT_CANCELED, while "02" hides the add button and back opens ProductOrderSureActivity.
 * onClick and onKeyDown both depend on the intent and addrCom fields that initViews sets.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.List;

import shopping.com.talvevan.order.CartItemAdapter;
import shopping.com.talvevan.task.AddressListTask;

public class ShoppingAddrListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    List addrList;
    private Intent intent;
    ListView addrListView;
    private Button addButton;
    private TextView titleView;
    CartItemAdapter addrAdapter;
    String addrCom = "";
    /**
     * Created with the field, so it exists before onCreate passes it to AddressListTask.
     */
    private Handler loadHandler = new AddressListHandler(this);

    public void initViews() {

        intent = new Intent();
        intent = getIntent();
        addrCom = intent.getStringExtra("addrcom");
        backLayout = (RelativeLayout) findViewById(R.id.infoBackMenuLayout);
        backLayout.setOnClickListener(this);
        addrListView = (ListView) findViewById(R.id.infoAdressList);
        addButton = (Button) findViewById(R.id.infoAdressAddButton);
        addButton.setOnClickListener(this);
        // Values other than "01" and "02" leave the add button with its layout visibility.
        if (addrCom.equals("01")) {
            addButton.setVisibility(View.VISIBLE);
        } else if (addrCom.equals("02")) {
            addButton.setVisibility(View.GONE);
        }
 	}

	@Override
	public void onClick(final View v) {
        if (CommonUtils.allowClick()) {
            if (v == backLayout) {
                if (addrCom.equals("01")) {
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                } else if (addrCom.equals("02")) {
                    intent.setClass(AppState.appContext, ProductOrderSureActivity.class);
                    CommonUtils.startActivitySlide(intent);
                }
            } else if (v == addButton) {
                // Always sends addrcom "01" to the add screen, so that screen's back action
                // returns to this list.
                intent.putExtra("addrcom", "01");
                intent.setClass(AppState.appContext, ShoppingAddrAddActivity.class);
                CommonUtils.startActivityAnimated(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_address);
        AppState.currentActivity = this;
        AppState.appContext = this;
        titleView = (TextView) findViewById(R.id.infoMenuTitleText);
        titleView.setText("收货地址管理");
        // Started after the title is set; this method sets no adapter on addrListView.
        AddressListTask addrListLocal = new AddressListTask(loadHandler);
        addrListLocal.execute();
     }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same branching as the back-layout tap, without the allowClick gate; returns false for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (addrCom.equals("01")) {
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else if (addrCom.equals("02")) {
                intent.setClass(AppState.appContext, ProductOrderSureActivity.class);
                CommonUtils.startActivitySlide(intent);
            }
        }
        return false;
    }
}
