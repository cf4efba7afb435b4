/*
 * Crops one image file. launch starts the screen for a result with the file path, and onCreate
 * decodes the file at half size into ClipImageLayout. Confirm wraps the clipped bitmap in an
 * ImageItem and appends it to the shared SelectedImageHolder.selectedImages list, which
 * UpdateGalleryActivity also reads, then finishes. Cancel and back finish without adding anything,
 * and no result data is set on any path.
 */
package shopping.com.talvevan.clipimage;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import util.ImageItem;
import util.SelectedImageHolder;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 打开裁剪页面，裁剪指定路径的图片
     */
    public static void launch(Activity context, String path, int code) {
        // code is the request code that the caller's onActivityResult receives when this screen
        // finishes.
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.putExtra("path", path);
        context.startActivityForResult(intent, code);
        CommonUtils.afterStartActivity();
    }

    private ClipImageLayout mClipImageLayout;
    private Button confirmButton;
    private RelativeLayout cancel_album_rl;

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the two fields assigned in onCreate.
        if (view == confirmButton) {
            Bitmap bitmap = mClipImageLayout.getClippedImage();

            // The cropped image reaches other screens only through the static list, not through
            // the Intent.
            ImageItem addPhoto = new ImageItem();
            addPhoto.setBitmap(bitmap);
            SelectedImageHolder.selectedImages.add(addPhoto);//选择的图片加进来
            finish();
            CommonUtils.afterFinishActivity();
        } else if (view == cancel_album_rl) {
            finish();
            CommonUtils.afterFinishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimg);
        GlobalInfo.currentActivity = this;
        GlobalInfo.currentContext = this;
        setTitleText("图片裁剪");

        cancel_album_rl = (RelativeLayout) findViewById(R.id.cancel_album);
        cancel_album_rl.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.button_next);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("完成");
        confirmButton.setTextColor(Color.RED);
        confirmButton.setOnClickListener(this);

        mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

        // If the path is missing or the file can't be decoded, decodeFile returns null and that
        // null is passed to the layout.
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 按一半尺寸解码图片
        options.inSampleSize = 2;
        // With inSampleSize 2, for example, a 4000x3000 file decodes as 2000x1500, a quarter of
        // the pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        mClipImageLayout.setImageBitmap(bitmap);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking repeatCount 0 ignores auto-repeated back events; the method never calls super
        // and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            CommonUtils.afterFinishActivity();
        }
        return false;
    }
}
