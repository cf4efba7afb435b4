/*
 * Shows a title-less dialog that hosts a hand-drawn signature pad. onCreate builds a SignatureView
 * and places it in the layout's signViewLayout container. It also wires the clear, OK and cancel
 * buttons to listeners that read and change this dialog's signView and signed fields. toJpegBytes
 * turns the pad's bitmap into JPEG bytes for upload.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;

public class SignatureDialog extends Dialog {
    Context context;
    SignatureView signView;
    /**
     * Set true by any touch on the pad and reset to false by the clear button.
     */
    boolean signed = false;

    public SignatureDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public byte[] toJpegBytes(Bitmap bitmap) {
        // save image to memory
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 100 is the least lossy JPEG setting; the bytes are built in memory and no file
        // is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.dg_sign);
        // The view is created before the buttons are wired, since the clear and submit listeners
        // read dialog.signView when clicked.
        signView = new SignatureView(this, context);
        signView.setBackgroundColor(Color.WHITE);
        signView.getBitmap();
        RelativeLayout signViewLayout = (RelativeLayout) findViewById(R.id.signViewLayout);
        signViewLayout.addView(signView);
        signView.requestFocus();

        Button btnClear = (Button) findViewById(R.id.signature_clear_button);
        btnClear.setOnClickListener(new ClearClickListener(this));

        Button btnOk = (Button) findViewById(R.id.signature_ok_button);
        btnOk.setOnClickListener(new SubmitClickListener(this));

        Button btnCancel = (Button) findViewById(R.id.signature_cancel_button);
        btnCancel.setOnClickListener(new CancelClickListener(this));
    }
}
