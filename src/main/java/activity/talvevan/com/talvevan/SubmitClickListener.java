/*
 * Submits the drawn signature when OK is pressed. The pad's bitmap is turned into JPEG,
 * Base64-encoded and wrapped in a sign XML message together with order fields from
 * ResponseCache.cardDetails. The whole message is passed through CommonUtils.encryptBase64 with
 * fixed key bytes, and a PicUploadTask sends the result.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.PicUploadTask;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;

class SubmitClickListener implements View.OnClickListener {
  final SignatureDialog dialog;

  SubmitClickListener(SignatureDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    try {
      if (dialog.signView.getBitmap() != null) {
        // The transType is fixed at 100000, and the Base64 flag 0 selects the codec's default
        // encoding mode.
        String picBuffer = CommonUtils.encryptBase64(
            "<sign>" +
                "<terminalId>YOUR_TERMINAL_ID</terminalId>" +
                "<picBuffer>" +
                Base64Codec.encodeToString(dialog.toJpegBytes(dialog.signView.getBitmap()), 0) +
                "</picBuffer>" +
                "<merchantOrderId>"+ ResponseCache.cardDetails.getMerchantOrderId() +"</merchantOrderId>" +
                "<merchantOrderTime>"+ ResponseCache.cardDetails.getMerchantOrderTime() +"</merchantOrderTime>" +
                "<transType>100000</transType>" +
                "<transAmt>"+ ResponseCache.cardDetails.getTransAmt() +"</transAmt>" +
                "<transId>"+ ResponseCache.cardDetails.getTransId() +"</transId>" +
                "</sign>", "SIGN_KEY_PLACEHOLDER_24B".getBytes());
        new PicUploadTask("YOUR_TERMINAL_ID", picBuffer).execute(new Integer[0]);
      }
      // The dialog closes whether or not a bitmap existed; an exception while building the message
      // skips this and is only printed.
      dialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
