/*
 * Collects a new shipping address and submits it through CreateAddressTask. initViews takes the
 * launching intent and reads its addrcom extra, which decides where back navigation goes: "01"
 * returns to ShoppingAddrListActivity and "02" to ShoppingCarListActivity, and any other value
 * makes back do nothing here. The launching intent object itself is reused for that navigation, so
 * its extras travel with it.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.task.CreateAddressTask;

public class ShoppingAddrAddActivity extends BaseActivity implements View.OnClickListener {

    private EditText receiverNameEdit, phoneEdit, postcodeEdit, detailAddressEdit;
    private Button saveButton;
    /**
     * After initViews this holds the launching intent, not the new Intent created first; it is
     * retargeted and restarted for back navigation.
     */
    private Intent intent;
    private RelativeLayout backLayout;
    private TextView titleView;
    /**
     * Copied from the addrcom extra; both back paths call equals on it, so the extra must be
     * present.
     */
    String addrCom = "";

    public void initViews() {

        intent = new Intent();
        intent = getIntent();
        addrCom = intent.getStringExtra("addrcom");
        backLayout = (RelativeLayout) findViewById(R.id.infoBackMenuLayout);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.infoMenuTitleText);
        titleView.setText("新建收货地址");
        receiverNameEdit = (EditText) findViewById(R.id.addReceiverName);
        phoneEdit = (EditText) findViewById(R.id.infoPhone);
        postcodeEdit = (EditText) findViewById(R.id.addPostCode);
        detailAddressEdit = (EditText) findViewById(R.id.addDetailAddress);
        saveButton = (Button) findViewById(R.id.addAddressSaveButton);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap passes through CommonUtils.allowClick first, and is dropped when that returns
        // false.
        if (CommonUtils.allowClick()) {
            if (v == backLayout) {
                if (addrCom.equals("01")) {
                    // Sets addrcom to "01" explicitly before returning, since the list screen
                    // reads that extra in its own initViews.
                    intent.putExtra("addrcom", "01");
                    intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
                    CommonUtils.startActivitySlide(intent);
                } else if (addrCom.equals("02")) {
                    intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
                    CommonUtils.startActivitySlide(intent);
                }
            } else if (v == saveButton) {
                // Fields are checked in the order name, phone, postcode, address, and only the
                // first failure is reported; a phone rejected by CommonUtils.validatePhone stops
                // the save without a dialog from this method.
                if ("".equals(receiverNameEdit.getText().toString()) || receiverNameEdit.getText().toString() == null) {
                    CommonUtils.showAlertDialog(1, "提示", "请输入收货人姓名", "确定");
                } else if (CommonUtils.validatePhone(phoneEdit.getText().toString())) {
                    if ("".equals(postcodeEdit.getText().toString()) || postcodeEdit.getText().toString() == null) {
                        CommonUtils.showAlertDialog(1, "提示", "请输入邮政编码", "确定");
                    } else if ("".equals(detailAddressEdit.getText().toString()) || detailAddressEdit.getText().toString() == null) {
                        CommonUtils.showAlertDialog(1, "提示", "请输入详细地址", "确定");
                    } else {
                        // The task takes addrCom, name, detail address, phone, postcode in that
                        // order, which differs from the on-screen order.
                        CreateAddressTask createAddressTask = new CreateAddressTask(addrCom, receiverNameEdit.getText().toString(), detailAddressEdit.getText().toString(), phoneEdit.getText().toString(), postcodeEdit.getText().toString());
                        createAddressTask.execute();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_address_add);
        // AppState.appContext is pointed at this activity before initViews, because the back paths
        // build their intents with it.
        AppState.appContext = this;
        AppState.currentActivity = this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back-layout tap but skips the allowClick gate; returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (addrCom.equals("01")) {
                intent.putExtra("addrcom", "01");
                intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
                CommonUtils.startActivitySlide(intent);
            } else if (addrCom.equals("02")) {
                intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
                CommonUtils.startActivitySlide(intent);
            }
        }
        return false;
    }
}
