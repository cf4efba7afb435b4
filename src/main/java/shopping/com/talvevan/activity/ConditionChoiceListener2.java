/*
 * Turns the row picked in the condition dialog into a label on conditionText and a numeric
 * conditionValue, then closes the dialog.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;

class ConditionChoiceListener2 implements DialogInterface.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    ConditionChoiceListener2(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Rows 0 to 3 give values 10, 20, 30 and 40. Any other index leaves both the text and the
        // value unchanged, but the dialog still closes.
        if (which == 0) {
            activity.conditionText.setText("全新");
            activity.conditionValue = 10;
        } else if (which == 1) {
            activity.conditionText.setText("九成新");
            activity.conditionValue = 20;
        } else if (which == 2) {
            activity.conditionText.setText("八成新");
            activity.conditionValue = 30;
        } else if (which == 3) {
            activity.conditionText.setText("二手");
            activity.conditionValue = 40;
        }
        dialog.dismiss();
    }
}
