/*
 * Collects a name, an ID number and photos of the front and back of an ID card. All of them are
 * kept in shared AppState fields, so they survive trips to the photo-taking activities and back.
 * initViews restores them: the name from shopId, the number from searchKeyword, and Base64 photo
 * text from smsCode for the front and pushToken for the back. For each side it shows either the
 * photo actions or a take-photo hint. onClick saves the typed text before opening a camera screen
 * and runs ordered checks before starting UserAuthTask. Leaving the screen clears both photo
 * fields.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.task.UserAuthTask;

public class VerifyActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout previewLayout;
	private RelativeLayout backLayout;
	private Button submitButton;
	private LinearLayout frontPhotoLayout;
	private LinearLayout backPhotoLayout;
	private TextView frontPhotoHint;
	private TextView backPhotoHint;
	private TextView viewFrontButton;
	private TextView clearFrontButton;
	private TextView viewBackButton;
	private TextView clearBackButton;
	private ImageView previewImage;
	private EditText nameInput;
	private EditText idNumberInput;
	/**
	 * Decoded bytes of the front photo, set only in initViews when AppState.smsCode is non-empty,
	 * and read by the preview.
	 */
	private byte[] frontImage;
	private byte[] backImage;
	/**
	 * A single Intent is reused for every navigation, and each branch sets its target class before
	 * starting it.
	 */
	Intent intent;

	private void initViews() {
		this.intent = new Intent();
		((TextView) this.findViewById(R.id.tv_title)).setText("实名认证");

		this.nameInput = (EditText) this.findViewById(R.id.et_name);
		this.idNumberInput = (EditText) this.findViewById(R.id.et_idCard);
		this.previewImage = (ImageView) this.findViewById(R.id.iv_preview_image);
		this.previewLayout = (LinearLayout) this.findViewById(R.id.ll_preview_image);
		this.previewLayout.setOnClickListener(this);

		// Restores text saved before leaving for a camera screen, so typed input is not lost when
		// this activity is created again.
		this.nameInput.setText(AppState.shopId);
		this.idNumberInput.setText(AppState.searchKeyword);

		this.frontPhotoHint = (TextView)findViewById(R.id.tv_front_photo_hint);
		this.backPhotoHint = (TextView)findViewById(R.id.tv_back_photo_hint);
		this.frontPhotoHint.setOnClickListener(this);
		this.backPhotoHint.setOnClickListener(this);

		this.submitButton = (Button)findViewById(R.id.bt_submitAuth);
		this.backLayout = (RelativeLayout) this.findViewById(R.id.ll_title_lef);
		this.backLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);

		this.viewFrontButton = (TextView)findViewById(R.id.tv_view_front_photo);
		this.clearFrontButton = (TextView)findViewById(R.id.tv_clear_front_photo);
		this.viewBackButton = (TextView)findViewById(R.id.tv_view_back_photo);
		this.clearBackButton = (TextView)findViewById(R.id.tv_clear_back_photo);
		this.clearBackButton.setOnClickListener(this);
		this.viewFrontButton.setOnClickListener(this);
		this.viewBackButton.setOnClickListener(this);
		this.clearFrontButton.setOnClickListener(this);

		this.frontPhotoLayout = (LinearLayout)findViewById(R.id.ll_front_photo);
		this.backPhotoLayout = (LinearLayout)findViewById(R.id.ll_back_photo);

		// An empty string means no photo yet. Otherwise the Base64 text is decoded here, so the
		// view buttons can preview it without decoding again.
		if(!AppState.smsCode.equals("")){
			this.frontPhotoLayout.setVisibility(View.VISIBLE);
			this.frontPhotoHint.setVisibility(View.GONE);
			this.frontImage = Base64.decode(AppState.smsCode, Base64.DEFAULT);
		}
		else{
			this.frontPhotoLayout.setVisibility(View.GONE);
			this.frontPhotoHint.setVisibility(View.VISIBLE);
		}

		// The back photo follows the same rule, using AppState.pushToken.
		if(!AppState.pushToken.equals("")){
			this.backPhotoLayout.setVisibility(View.VISIBLE);
			this.backPhotoHint.setVisibility(View.GONE);
			this.backImage = Base64.decode(AppState.pushToken, Base64.DEFAULT);
		}
		else{
			this.backPhotoLayout.setVisibility(View.GONE);
			this.backPhotoHint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v){
		// Every branch runs only when CommonUtils.allowClick returns true.
		if(CommonUtils.allowClick()){
			if(v == backLayout){
				// Back first closes an open preview. Only when no preview is showing does it leave
				// the screen, clearing both photo fields so the next visit starts without photos.
				if(this.previewLayout.getVisibility() == View.VISIBLE){
					this.previewLayout.setVisibility(View.GONE);
				}
				else{
					// The destination depends on AppState.grade: "088" returns to
					// MyBankCardActivity, and any other value goes to BbmMainActivity.
					if(AppState.grade.equals("088")){
						AppState.pushToken = "";
						AppState.smsCode = "";
						this.intent.setClass(AppState.appContext, MyBankCardActivity.class);
						CommonUtils.startActivitySlide(intent);
					}
					else{
						AppState.pushToken = "";
						AppState.smsCode = "";
						this.intent.setClass(AppState.appContext, BbmMainActivity.class);
						CommonUtils.startActivitySlide(intent);
					}
				}
			}
			else if(v == submitButton){
				// The typed values are saved before validation, so they are kept even when a check
				// fails.
				AppState.shopId = this.nameInput.getText().toString();
				AppState.searchKeyword = this.idNumberInput.getText().toString();

				// Checks run in this order and only the first failing one is reported. A cityName
				// of "1" or "2" blocks submitting. Then come an empty name (after trimming), an
				// empty ID number, the validateIdCard check, the front photo and the back photo.
				if(AppState.cityName.equals("1") || AppState.cityName.equals("2")){
					Toast.makeText(this, "此用户已实名认证", Toast.LENGTH_LONG).show();
				}
				else if(AppState.shopId.trim().equals("")){
					CommonUtils.showAlertDialog(1, "温馨提示", "请输入您的姓名", "确定");
				}
				else if(AppState.searchKeyword.equals("")){
					CommonUtils.showAlertDialog(1, "温馨提示", "请输入您的身份证号码", "确定");
				}
				else if(CommonUtils.validateIdCard(AppState.searchKeyword)){
					if(AppState.smsCode.equals("")){
						CommonUtils.showAlertDialog(1, "温馨提示", "身份证正面照片不能为空", "确定");
					}
					else if(AppState.pushToken.equals("")){
						CommonUtils.showAlertDialog(1, "温馨提示", "身份证背面照片不能为空", "确定");
					}
					else if(CommonUtils.validateIdCard(AppState.searchKeyword)){
						// All values passed to UserAuthTask come from AppState, including the name
						// and number just saved from the inputs.
						new UserAuthTask(AppState.shopId, AppState.searchKeyword,
									  		AppState.smsCode, AppState.pushToken,
									  		AppState.tagName).execute(new Integer[0]);
					}
				}
			}

			else if(v == this.frontPhotoHint){
				// AppState.photoSide is 1 for every front-photo action and 2 for every back-photo
				// action.
				AppState.photoSide = 1;
				AppState.shopId = this.nameInput.getText().toString();
				AppState.searchKeyword = this.idNumberInput.getText().toString();

				// The front hint opens ReadTakePhotoActivity. The back hint and both clear buttons
				// open TakePhotoActivity.
				this.intent.setClass(AppState.appContext, ReadTakePhotoActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}
			else if(v == this.backPhotoHint){
				AppState.photoSide = 2;
				AppState.shopId = this.nameInput.getText().toString();
				AppState.searchKeyword = this.idNumberInput.getText().toString();

				this.intent.setClass(AppState.appContext, TakePhotoActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}
			else if(v == this.clearBackButton){
				AppState.photoSide = 2;
				// Clearing empties the stored Base64 back photo, then reopens the camera screen
				// for that side.
				AppState.pushToken = "";

				this.intent.setClass(AppState.appContext, TakePhotoActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}
			else if(v == this.clearFrontButton){
				AppState.photoSide = 1;
				AppState.smsCode = "";

				this.intent.setClass(AppState.appContext, TakePhotoActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}
			else if(v == this.viewFrontButton){
				this.previewLayout.setVisibility(View.VISIBLE);
				// Decodes the bytes kept by initViews into a bitmap. The preview layout is hidden
				// again by back or by tapping it.
				this.previewImage.setImageBitmap(BitmapFactory.decodeByteArray(this.frontImage,
																			   0, this.frontImage.length));
			}
			else if(v == this.viewBackButton){
				this.previewLayout.setVisibility(View.VISIBLE);
				this.previewImage.setImageBitmap(BitmapFactory.decodeByteArray(this.backImage,
																			   0, this.backImage.length));
			}
			else if(v == this.previewLayout && this.previewLayout.getVisibility() == View.VISIBLE){
				this.previewLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_verify);
		// Registers this screen as the current activity and as AppState.appContext, which every
		// navigation call in this class uses as the Intent's context.
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.isFollowed = false;
		// A non-null bundle means the activity is being created again, so
		// CommonUtils.touchUserPrefs runs before the views are rebuilt.
		if(savedInstanceState != null){
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}

		this.initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	//屏蔽系统back按键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Repeats the title-bar back branch of onClick. Key repeats from a held button are
			// ignored.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if(this.previewLayout.getVisibility() == View.VISIBLE){
					this.previewLayout.setVisibility(View.GONE);
				}
				else{
					if(AppState.grade.equals("088")){
						AppState.pushToken = "";
						AppState.smsCode = "";
						this.intent.setClass(AppState.appContext, MyBankCardActivity.class);
						CommonUtils.startActivitySlide(intent);
					}
					else{
						AppState.pushToken = "";
						AppState.smsCode = "";
						this.intent.setClass(AppState.appContext, BbmMainActivity.class);
						CommonUtils.startActivitySlide(intent);
					}
				}
			}
			return false;
		}
}
