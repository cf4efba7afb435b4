/*
 * Edits or deletes one saved shipping address. initViews prefills the four edit fields from
 * ResponseCache.productDetail. A save validates the fields and sends them with that record's id
 * through UpdateShippingAddrTask, while a tap on the region layout sends the same id to
 * DeleteAddressTask. Back, by tap or by key, reopens ShoppingAddrListActivity with addrcom "01".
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.task.DeleteAddressTask;
import shopping.com.talvevan.task.UpdateShippingAddrTask;

/**
 * Edit screen for one address. It is filled from ResponseCache.productDetail, which must be set before
 * this activity starts.
 */
public class ShoppingAddrSelectActivity extends BaseActivity implements View.OnClickListener {

    private EditText receiverNameEdit, phoneEdit, postcodeEdit, addressEdit;
    private Button saveButton;
    private LinearLayout regionLayout;
    /**
     * A fresh Intent rather than getIntent, so no extras from the caller are carried into back
     * navigation.
     */
    private Intent intent;
    private RelativeLayout backLayout;
    private TextView titleView;

    public void initViews() {

        intent = new Intent();
        backLayout = (RelativeLayout) findViewById(R.id.infoBackMenuLayout);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.infoMenuTitleText);
        titleView.setText("收货地址管理");
        receiverNameEdit = (EditText) findViewById(R.id.addReceiverName);
        receiverNameEdit.setText(ResponseCache.productDetail.getReceiverName());
        phoneEdit = (EditText) findViewById(R.id.infoPhone);
        phoneEdit.setText(ResponseCache.productDetail.getPhone());
        postcodeEdit = (EditText) findViewById(R.id.addPostCode);
        postcodeEdit.setText(ResponseCache.productDetail.getPostcode());
        addressEdit = (EditText) findViewById(R.id.addDetailAddress);
        addressEdit.setText(ResponseCache.productDetail.getDetailAddress());
        regionLayout = (LinearLayout) findViewById(R.id.selectRegionLayout);
        // A tap on this layout deletes the address; see the matching branch in onClick.
        regionLayout.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.addAddressSaveButton);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when CommonUtils.allowClick returns false.
        if (CommonUtils.allowClick()) {
            if (v == backLayout) {
                intent.putExtra("addrcom", "01");
                intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
                CommonUtils.startActivitySlide(intent);
            } else if(v== regionLayout)
            {
                // The id comes from the cached record, not from the edit fields, so deletion
                // targets the record the screen was opened with.
                CommonUtils.logDebug("收货地址id====================" + ResponseCache.productDetail.getId());
                DeleteAddressTask deleteAddressTask = new DeleteAddressTask(ResponseCache.productDetail.getId());
                deleteAddressTask.execute();
            } else if (v == saveButton) {
                // Validation runs name, phone, postcode, address; only the first missing value is
                // reported, and a phone rejected by validatePhone stops the save without a dialog
                // here.
                if ("".equals(receiverNameEdit.getText().toString()) || receiverNameEdit.getText().toString() == null) {
                    CommonUtils.showAlertDialog(1, "提示", "请输入收货人姓名", "确定");
                } else if (CommonUtils.validatePhone(phoneEdit.getText().toString())) {
                    if ("".equals(postcodeEdit.getText().toString()) || postcodeEdit.getText().toString() == null) {
                        CommonUtils.showAlertDialog(1, "提示", "请输入邮政编码", "确定");
                    } else if ("".equals(addressEdit.getText().toString()) || addressEdit.getText().toString() == null) {
                        CommonUtils.showAlertDialog(1, "提示", "请输入详细地址", "确定");
                    } else {
                        // Sends the edited text with the cached record's id; the last argument is
                        // the constant "0" on every save.
                        UpdateShippingAddrTask updateAddressTask = new UpdateShippingAddrTask(receiverNameEdit.getText().toString(), addressEdit.getText().toString(),
                                phoneEdit.getText().toString(), postcodeEdit.getText().toString(), ResponseCache.productDetail.getId(), "0");
                        updateAddressTask.execute();
                    }
                }   
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_address_select);
        // AppState.appContext is set before initViews so the back intents built later use this
        // activity.
        AppState.appContext = this;
        AppState.currentActivity = this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            intent.putExtra("addrcom", "01");
            intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;
    }
}
