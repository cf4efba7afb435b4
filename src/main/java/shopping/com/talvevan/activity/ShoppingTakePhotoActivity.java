/*
 * Takes a photo with the android.hardware.Camera API and returns it to the caller as a string
 * produced by Base64Codec. The preview SurfaceView's holder gets PreviewSurfaceCallback, and
 * startPreview and releaseCamera open, bind and release the camera held in the field. The shutter
 * starts autofocus through AutoFocusListener, and a taken picture is kept in photo. Confirm
 * compresses photo and returns it under the "pic" extra, while the back button and back key return
 * an empty "pic". Every exit uses result code 1000, so the caller tells a photo from a cancel only
 * by that extra. Retake recycles photo and re-runs initViews to show the preview again.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShoppingTakePhotoActivity extends BaseActivity implements View.OnClickListener {
	
	// 照相机	
	private Camera camera = null;
    // 预览视图
    SurfaceView previewSurface;
	// 照片视图
    ImageView photoView;
    // 重拍按钮
    Button retakeButton;
    // 确认按钮
    private Button confirmButton;
    // 快门按钮
    Button shutterButton;
    private LinearLayout controlsLayout;
    // 照片变量
    Bitmap photo;
    // 回退图标
  	private RelativeLayout backLayout;
	// 类容器，用于接收经Intent传递的数据
	private Intent intent;
	
	// 矩阵
	Matrix matrix = new Matrix();

	// 拍照后的回调接口
	Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
	
	// 将照片数据保存成临时文件
    final String saveToTempFile(byte[] data) {
    	// Writes the picture bytes to a new file in the default temporary directory and returns
    	// its absolute path. It returns null when creating or writing the file throws IOException.
    	String tempFileName = null;
    	try {
    		// 创建一个临时文件
    		File tempFile = File.createTempFile("img", "");
    		// 新建一个文件输出流
    		FileOutputStream outputStream = new FileOutputStream(tempFile);
    		// The inner finally closes the stream even when write or flush throws. The exception
    		// then reaches the outer catch, and tempFileName stays null.
    		try {
    		// 向文件中写入数据
    		outputStream.write(data);
    		// 将缓冲区中的数据全部写出到输出流中
    		outputStream.flush();
    		} finally {
    		// 关闭文件输出流
    		outputStream.close();
    		}
    		// 记录照片文件的绝对路径
    		tempFileName = tempFile.getAbsolutePath();
    	} catch (IOException e) {	
    	}
    	
		return tempFileName;
    }
    
	final void initViews() {
		// 初始化类容器
		intent = new Intent();
		intent = this.getIntent();
		    
	    // 设置工具面板背景透明度
	    controlsLayout = (LinearLayout) findViewById(R.id.camera_controls);
	    // Alpha runs from 0 to 255, so 150 leaves the panel background about 59 percent opaque
	    // (150 / 255 ≈ 0.59).
	    controlsLayout.getBackground().setAlpha(150);
	    
	    // 实例化预览视图
	    previewSurface = (SurfaceView) findViewById(R.id.camera_preview);
	    previewSurface.getHolder().addCallback(surfaceCallback);
	    // 实例化照片视图
	    photoView = (ImageView) findViewById(R.id.camera_photo);
	    
	    // 实例化重拍按钮
	    retakeButton = (Button) findViewById(R.id.camera_cancel);
	    retakeButton.setOnClickListener(this);
	    
        // 实例化确认按钮
        confirmButton = (Button) this.findViewById(R.id.camera_confirm);
        confirmButton.setOnClickListener(this);

	    // 实例化快门按钮
	    shutterButton = (Button) findViewById(R.id.camera_shutter);
	    shutterButton.setOnClickListener(this);
	    
        // 实例化回退按钮
        backLayout = (RelativeLayout) findViewById(R.id.head_back);
        backLayout.setOnClickListener(this);
	    
	    // 隐藏照片视图
	    photoView.setVisibility(SurfaceView.GONE);
	    
	    // 显示预览视图
	    previewSurface.setVisibility(ImageView.VISIBLE);
	    
	    // 显示快门按钮
	    shutterButton.setVisibility(Button.VISIBLE);
	    
	    // 设置屏幕长亮
	    previewSurface.setKeepScreenOn(true);
	    previewSurface.setFocusable(true);
	}
	
	// 开启预览
	final void startPreview() {
		// 打开Camera服务
		camera = Camera.open();
		// 启动Camera预览功能
		try {
			// If binding the holder throws IOException, the rotation and startPreview below are
			// skipped.
			camera.setPreviewDisplay(previewSurface.getHolder());
			// 预览画面旋转90度
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {
		}
	}

	// 关闭预览
	final void releaseCamera() {
		// 停止Camera预览功能
		camera.stopPreview();
		// 释放资源
	    camera.release();
	}
	
	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
	        // 快门
			if (view == shutterButton) {
				// camera is null until startPreview runs. autoFocus on it then throws, and the
				// catch swallows that, so an early shutter tap does nothing.
				try {
					// 自动聚焦
					camera.autoFocus(new AutoFocusListener(this));
				} catch (Exception e) {		
				}
			// 重拍
			} else if (view == retakeButton) {
				if(photo == null) {
					Toast.makeText(AppState.currentActivity, "请先拍照！",Toast.LENGTH_SHORT).show();
				} else {	
					// 释放照片
					photo.recycle();
					// photo is set to null after recycling so the confirm and retake checks see no
					// photo. initViews then hides the photo view and shows the preview and shutter
					// again.
					photo = null;
					// 初始化界面控件
					initViews();
				}
			// 确认
			} else if (view == confirmButton) {
				if(photo == null) {
					Toast.makeText(AppState.currentActivity, "请先拍照！",Toast.LENGTH_SHORT).show();
				} else {	
		            // JPEG quality 90 is on the 0 to 100 scale. The compressed bytes go to
		            // Base64Codec.encode with flag 0, and the result is passed back under "pic".
		            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	                //把位图压缩成质量百分之九十的JPG格式数据流存储在outputStream中
	                photo.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
	                // 转化成字符串
	                String res = Base64Codec.encode(outputStream.toByteArray(), 0);	
		            // 利用Intent数据包传输数据
		            intent.putExtra("pic", res);
					// 释放照片
					if(photo != null)
						photo.recycle();
		        	// 携带数据结束本Activity
		        	setResult(1000, intent);			
		            finish();	
				}
			// 退出
			} else if (view == backLayout) {
				// 释放照片
				if(photo != null) {
					photo.recycle();
				}
	            // 利用Intent数据包传输数据
	            intent.putExtra("pic", "");				
				// 携带数据结束本Activity
				setResult(1000, intent);			
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面、变量等		
		setContentView(R.layout.multimedia_camres);
		AppState.appContext = this;
		AppState.currentActivity = this;
		
		// 初始化界面控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		// 释放照片
		if(photo != null)
			photo.recycle();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 检测到手机返回键被按下时，不带照片结束本画面
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// 释放照片
			if(photo != null) {
				photo.recycle();
			}
            // 利用Intent数据包传输数据
            intent.putExtra("pic", "");				
			// 携带数据结束本Activity
			setResult(1000, intent);			
			finish();
		}
		// Returns false for every key, so the event is reported as not consumed.
		return false;
	}
}
