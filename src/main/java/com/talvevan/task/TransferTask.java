package com.talvevan.task;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.DeliveryBean;

/**
 * The transfer to another account once its SMS code is typed: the BalanceTransfer.Req of
 * BalanceTransferTask. skipLoading leaves the loading dialog out; openRecord opens the transfer's
 * balance record when it succeeds, else the success is only told in a dialog.
 */
public class TransferTask extends BalanceTransferTask {

    private final boolean skipLoading;
    private final boolean openRecord;

    public TransferTask(String payPassword, String checkCode, String mobile, String amount, String transferFee,
            boolean skipLoading, boolean openRecord) {
        super(payPassword, checkCode, mobile, amount, transferFee);
        this.skipLoading = skipLoading;
        this.openRecord = openRecord;
    }

    @Override
    protected void onPreExecute() {
        if (!skipLoading) {
            super.onPreExecute();
        }
    }

    @Override
    protected void handleResult(DeliveryBean result) {
        if (openRecord || result == null || !"0000".equals(result.getCode()) || AppState.isVip || AppState.isDebug) {
            super.handleResult(result);
            return;
        }
        CommonUtils.dismissDialogs();
        AppState.isSoundOn = true;
        AppState.nickName = result.getNickName();
        AppState.avatarUrl = result.getAvatarUrl();
        CommonUtils.showAlertDialog(1, "提示", "转账成功", "确定");
    }
}
