/*
 * Fills the owning top-up activity's remark field with a fixed collection-category label picked by
 * the tapped item's index, then closes the dialog.
 */
package activity.talvevan.com.talvevan;

import android.content.DialogInterface;

class AccountTopupPayTypeListener implements DialogInterface.OnClickListener{
	final AccountTopupActivity activity;
	
	AccountTopupPayTypeListener(AccountTopupActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// Indexes 0 to 5 each map to one label; any other index leaves the remark unchanged, but
		// the dialog is still dismissed.
		if(which == 0){
			this.activity.remarkText.setText("代收公共事业费");
		}
		else if(which == 1){
			this.activity.remarkText.setText("代收交通旅游费");
		}
		else if(which == 2){
			this.activity.remarkText.setText("代收商超贷款");
		}
		else if(which == 3){
			this.activity.remarkText.setText("代收物业费");
		}
		else if(which == 4){
			this.activity.remarkText.setText("代收工程款");
		}
		else if(which == 5){
			this.activity.remarkText.setText("代收其他款项");
		}
		dialog.dismiss();
	}
}
