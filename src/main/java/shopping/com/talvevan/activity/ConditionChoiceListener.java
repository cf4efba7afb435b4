/*
 * Maps a pick in the condition dialog to a label in gradeText and a code in activity.categoryId:
 * positions 0 to 3 give 10, 20, 30 and 40, so position 2 stores 30.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;

class ConditionChoiceListener implements DialogInterface.OnClickListener{
	
	final ShoppingFbNewActivity activity;	
	
	ConditionChoiceListener(ShoppingFbNewActivity activity){
		this.activity = activity;		
	}	
	 
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which==0){
			activity.gradeText.setText("全新");
			activity.categoryId = 10;
		}		
		else if(which==1){
			activity.gradeText.setText("九成新");
			activity.categoryId = 20;
		}
		else if(which==2){
			activity.gradeText.setText("八成新");
			activity.categoryId = 30;
		}
		else if(which==3){
			activity.gradeText.setText("二手");
			activity.categoryId = 40;
		}		
		// Any other position leaves both fields unchanged but still closes the dialog.
		dialog.dismiss();
	}
}
