/*
 * Writes the courier picked in a list dialog into the activity's company field, then closes the
 * dialog.
 */
package shopping.com.talvevan.activity;

class ExpressCompanyListener implements android.content.DialogInterface.OnClickListener {

    final ShoppingQrfhActivity activity;

    ExpressCompanyListener(ShoppingQrfhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Indices 0 to 11 map to twelve fixed courier names in list order. For example, which 2
        // writes the third name. Any other index leaves the field unchanged.
        if (which == 0) {
            activity.companyView.setText("EMS");
        } else if (which == 1) {
            activity.companyView.setText("申通快递");
        } else if (which == 2) {
            activity.companyView.setText("顺丰速运");
        } else if (which == 3) {
            activity.companyView.setText("圆通速递");
        } else if (which == 4) {
            activity.companyView.setText("韵达速递");
        } else if (which == 5) {
            activity.companyView.setText("中通快递");
        } else if (which == 6) {
            activity.companyView.setText("天天快递");
        } else if (which == 7) {
            activity.companyView.setText("百世汇通");
        } else if (which == 8) {
            activity.companyView.setText("全峰快递");
        } else if (which == 9) {
            activity.companyView.setText("德邦");
        } else if (which == 10) {
            activity.companyView.setText("中铁物流");
        } else if (which == 11) {
            activity.companyView.setText("包裹信件");
        }

        // Dismissed for every index, including one that sets no text.
        dialog.dismiss();
    }
}
