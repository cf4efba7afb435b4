/*
 * Confirmation dialog whose title, message and confirm label come from the constructor and are
 * applied in onCreate. A confirm click dismisses the dialog and starts a ProductStatusUpdateTask
 * with the adapter's pendingProductId and "30". The caller must set pendingProductId before
 * showing the dialog, since the value is read only at confirm time.
 */
package shopping.com.talvevan.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.task.ProductStatusUpdateTask;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
	final CartItemAdapter2 adapter;
	
    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView messageView;
    private Context context;
    
    String title = "";
    String message = "";
    String confirmText = "";
    
    public ConfirmDialog(CartItemAdapter2 adapter, Context context, int theme, String title, String message, String confirmText) {
        super(context, theme);
        this.adapter = adapter;
        this.context=context;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }
    @Override
    public void onClick(View v) {
    	// Clicks are ignored whenever CommonUtils.allowClick() returns false, before either button
    	// is checked.
    	if(!CommonUtils.allowClick()) return;
    	// The buttons are compared by identity with the fields set in onCreate, which is also
    	// where this listener is attached.
    	if (v == confirmButton) {
    		this.dismiss();
    		ProductStatusUpdateTask statusTask = new ProductStatusUpdateTask(adapter.pendingProductId, "30");
           	statusTask.execute();	    
    	} else if (v == cancelButton) {
    		this.dismiss();
    	}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130968634);
        titleView = (TextView)this.findViewById(2131558730);
        titleView.setText(title);
        messageView = (TextView)this.findViewById(2131558731);
        messageView.setText(message);
        confirmButton = (Button)this.findViewById(2131558733);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button)this.findViewById(2131558734);
        cancelButton.setOnClickListener(this);
        // Both buttons are made visible explicitly, whatever the layout's default is.
        cancelButton.setVisibility(Button.VISIBLE);
        confirmButton.setVisibility(Button.VISIBLE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event dismisses the dialog, and repeats from a held key are
        // ignored. False is returned in either case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
        }
        return false;
    }

	
}
