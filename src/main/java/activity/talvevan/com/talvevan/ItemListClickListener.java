/*
 * Handles taps in the payment-method list dialog. The first row replaces the owner's current
 * dialog with a new PaymentDialog, and every other row shows an alert that the option is not open
 * yet.
 */
package activity.talvevan.com.talvevan;

import android.view.View;
import android.widget.AdapterView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class ItemListClickListener implements AdapterView.OnItemClickListener{
	
	final ItemListDialog dialog;
	
	ItemListClickListener(ItemListDialog dialog){
		super();
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
		// The old dialog is dismissed before the field is overwritten; otherwise it would stay on
		// screen with no reference left to close it.
		this.dialog.owner.dialog.dismiss();
		this.dialog.owner.dialog=new PaymentDialog(this.dialog.owner,AppState.appContext,R.style.custom_dialog2);
		this.dialog.owner.dialog.show();   
				
			
		} 
		else{	
			CommonUtils.showAlertDialog(1, "提示", "暂未开通银行卡快捷支付", "确定");
		}
	}

}
