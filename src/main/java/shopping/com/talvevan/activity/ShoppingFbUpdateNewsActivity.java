/*
 * Edits an existing product listing. initViews copies ResponseCache.currentGoods into the form,
 * where the description may start with a red "#tag#" prefix picked on ShoppingFbNewsBqActivity.
 * initPopup wires an image grid whose last slot opens a camera/album popup, while the other slots
 * open ShoppingImg. Camera shots go to ClipImageActivity for cropping, and onActivityResult
 * rewrites the tag prefix. Publishing checks the form field by field and then sends message 2000
 * to the PublishHandler2 built in the constructor, and the static
 * SelectedImageHolder.selectedImages list is emptied whenever the page is left by back.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.utils.ImageIntentUtils;
import com.talvevan.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.model.ShareInfo;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.clipimage.ClipImageActivity;
import shopping.com.talvevan.task.CategoryListTask;
import util.SelectedImageHolder;

/** 商品修改 */ 
public class ShoppingFbUpdateNewsActivity extends BaseActivity implements View.OnClickListener {
	/** 标题栏上的按钮*/
	private RelativeLayout backLayout;//返回按钮
	private Button publishButton;//发布按钮
	//拍照和相册 popup page
    private LinearLayout popupLayout;
    PopupWindow photoPopup = null;//弹出窗
	/**
	 * Folder on external storage where takePhoto asks the camera to write its file; the path is
	 * fixed once, when the class is loaded.
	 */
	private static final String IMAGE_DIR_PATH=Environment.getExternalStorageDirectory().getPath()+"/hxkj/bbm/bypayImage/";
	ShareInfo uploadData;//待上传的图片数据实体
	/**
	 * Must be set before the grid is tapped: its size is both the 8-image limit and the grid
	 * position of the add slot.
	 */
	List imageList;//图片列表
	String[] categoryNames;//商品分类名称数组
	String[] categoryValues;//商品分类值数组
	EditText descriptionEdit,//商品描述输入框
			priceEdit,//商品价格输入框
			quantityEdit,//商品数量输入框
			freightEdit;//运费输入框
	private LinearLayout shippingLayout;
	private LinearLayout photoLayout;//上传图片
	private ImageView addPhotoButton,photoImage;
	TextView photoCountText,categoryText;//图片数量标签,商品分类
	private TextView tagText,//商品标签
					shippingModeText,//发货方式
					extraText;//自定义属性
	private ListView specListView;//商品规格
	//添加商品图片
	NoScrollGridView imageGrid;
	/**
	 * Built in initPopup with this activity; refreshData runs there and again on each onRestart,
	 * so images changed on other pages show after returning.
	 */
	ImageGridAdapter2 imgAdapter;// 图片列表适配器

	private List pendingList = new ArrayList();
	public String[] tagNames=new String[0];
	List listData = new ArrayList();
	/**
	 * Created in the constructor so it exists before onCreate; publishing sends it message 2000,
	 * and CategoryListTask is given it when the shipping row is tapped.
	 */
	Handler uploadHandler;
	
    public ShoppingFbUpdateNewsActivity(){
        uploadHandler=new PublishHandler2(this);
    }
	 /** 启动ClipImageActivity回调图片 */
    private void startClipImage(String path) {
    	// Passes defaultType (3), the same request code used to open the album picker and
    	// ShoppingImg.
    	ClipImageActivity.launch(this, path, defaultType);
    }
	private File imageDir = new File(IMAGE_DIR_PATH);
	/**
	 * Set by takePhoto, written to the saved state and read back in onCreate, so a camera result
	 * can still find the file if the page was rebuilt while the camera was open.
	 */
	public File tempImageFile = null;
	private String capturedPath = "";
	/**
	 * Request code of the camera intent; onActivityResult checks it before any other code.
	 */
	private final int IMAGE_CROPED = 2000;
	/**
	 * The tag without its # marks; it is cleared to "" as soon as the description no longer holds
	 * "#tag#".
	 */
	String tagTitle="";//标签主题
    private final int defaultType=3;//图片页面的请求码
    
    /**
     * Reused for every launch from this page: setClass only swaps the target, so extras such as
     * "needCrop" and "position" put on for one page are still present on later launches.
     */
    Intent pageIntent;//页面跳转：跳入标签页面，下一页
    
	/**
	 * Fills the form from ResponseCache.currentGoods, which is read without a null check and so
	 * must be set before this page opens.
	 */
	public void initViews() {
		/** 获取页面跳转意图 */
		pageIntent=new Intent();
		pageIntent=getIntent();//获取传递的意图
		/** 标题栏上的按钮*/
		backLayout=(RelativeLayout)findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		setTitleText("商品维护");
		// The title bar's help_bt button serves as the publish button, shown, relabelled and
		// coloured red.
		publishButton=(Button)findViewById(R.id.help_bt);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布");
		publishButton.setTextColor(Color.RED);
		publishButton.setOnClickListener(this);
		/** 商品规格 */
		specListView=(ListView)findViewById(R.id.lv_spec);
		/** 描述 */
		descriptionEdit = (EditText) findViewById(R.id.desc_edit);
		tagTitle=ResponseCache.currentGoods.getTagTitle();//标签主题
		// The "" check comes first, so a null tag also falls to the plain branch; a non-empty tag
		// is merged into the shown text by buildTaggedText.
		if(!"".equals(tagTitle)&&tagTitle!=null){
			descriptionEdit.setText(CommonUtils.buildTaggedText(tagTitle, ResponseCache.currentGoods.getDescription()));
		}else{
			descriptionEdit.setText(ResponseCache.currentGoods.getDescription());
		}
		/** 价格 */
		priceEdit = (EditText) findViewById(R.id.price_edit);
		priceEdit.setText(CommonUtils.formatPrice(ResponseCache.currentGoods.getPrice()));
		// The stored price is formatted first, and then the field is limited in what it accepts.
		CommonUtils.bindPriceInput(priceEdit);//绑定输入框有效输入
		/** 数量 */
		quantityEdit = (EditText) findViewById(R.id.quantity_edit);
		quantityEdit.setText(ResponseCache.currentGoods.getQuantity());
		/** 运费 */
		freightEdit = (EditText) findViewById(R.id.freight_edit);
		freightEdit.setText(ResponseCache.currentGoods.getFreight());
		/** 宝贝分类 */
		shippingLayout=(LinearLayout)findViewById(R.id.shipping_layout);
		shippingLayout.setOnClickListener(this);
		/** 商品图片 */
		photoLayout=(LinearLayout)findViewById(R.id.pic_layout);		
		addPhotoButton = (ImageView) findViewById(R.id.add_pic_iv);
		addPhotoButton.setOnClickListener(this);
		photoImage = (ImageView)findViewById(R.id.v_piv);
		photoCountText = (TextView) findViewById(R.id.count_per_tv);
		/** 商品标签 */
		tagText = (TextView) findViewById(R.id.tag_tv);
		tagText.setOnClickListener(this);
		/** 宝贝分类 */
		categoryText = (TextView) findViewById(R.id.cat_tv);
		/** 商品分类介绍 */
		categoryText.setText(ResponseCache.currentGoods.getCategoryName());
		/** 发货方式 */
		shippingModeText = (TextView) findViewById(R.id.shipping_tv);
		sourceId=ResponseCache.currentGoods.getSourceId();
		// Only "10" shows manual shipping; any other value, empty included, shows automatic with
		// code "20", and a null type throws.
		if(ResponseCache.currentGoods.getShippingType().equals("10")){
			shippingModeText.setText("手动发货");
			shippingCode="10";
		}else{
			shippingModeText.setText("自动发货");
			shippingCode="20";
		}
		/** 自定义属性 */
		extraText = (TextView) findViewById(R.id.extra_tv);
		extraText.setOnClickListener(this);
		/** GridView显示图片 */
		imageGrid=(NoScrollGridView)findViewById(R.id.gv_image);
		// Must run after imageGrid is found, since initPopup sets its adapter and click listener.
		initPopup();
	    // On the delete key, if the text still contains the tag, every occurrence of "#tagTitle#" is
	    // removed at once and the tag is cleared. Returning false lets the key still reach the
	    // field.
	    descriptionEdit.setOnKeyListener(new View.OnKeyListener() {        			 
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {        
                if ((keyCode == KeyEvent.KEYCODE_DEL)&&!"".equals(ShoppingFbUpdateNewsActivity.this.descriptionEdit.getText().toString())&&ShoppingFbUpdateNewsActivity.this.descriptionEdit.getText().toString()!=null){ 
                	if(CommonUtils.containsTag(descriptionEdit.getText().toString(), tagTitle)){
                		descriptionEdit.setText(descriptionEdit.getText().toString().replace("#"+tagTitle+"#",""));
                		tagTitle="";
                	}
                	return false;
                } 
                return false;
            }       
        });
	    descriptionEdit.addTextChangedListener(new TextWatcher() {
	    	@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	    	}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Any edit that breaks the full "#tag#" clears the tag: with tag "sale" and text
				// "#sale#shoes", deleting the second # leaves "#saleshoes", indexOf gives -1 and
				// tagTitle becomes "".
				if((descriptionEdit.getText().toString().indexOf("#"+tagTitle+"#")==-1)&&!"".equals(tagTitle)){
					tagTitle="";
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	    

	}
	
	/** 初始化拍照或相册挑选图片popup */
	public void initPopup(){
		// Uses GlobalInfo.currentContext, which onCreate points at this activity before initViews
		// runs.
		photoPopup = new PopupWindow(GlobalInfo.currentContext);
        View view = getLayoutInflater().inflate(R.layout.camera_photo, null);
        popupLayout = (LinearLayout) view.findViewById(R.id.camera_main);
        photoPopup.setWidth(LayoutParams.MATCH_PARENT);
      	photoPopup.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set because a focusable, outside-touchable PopupWindow needs
        // one to be dismissed by taps outside it.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setContentView(view);
        RelativeLayout take_photo_layout = (RelativeLayout) view.findViewById(R.id.take_photo_layout);
        Button photo = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button imgs = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
      //点击popup空白处，popup消失
        take_photo_layout.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				photoPopup.dismiss();
			}});
		//拍照
        photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				takePhoto(CommonUtils.getTempImageFileName());
			}
		});
		//从相册中选取
		imgs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photoPopup.dismiss();
				// The album picker opens only while fewer than 8 images are listed; it is asked to
				// crop via "needCrop" and answers under request code 3.
				if(imageList.size()<8){
					pageIntent.setClass(GlobalInfo.currentContext, SelectImageActivity.class);
			        pageIntent.putExtra("needCrop", true);
			        CommonUtils.putSourcePage(pageIntent,"shopping-ShoppingFbUpdateNewsActivity");
			        startActivityForResult(pageIntent, defaultType);
			        CommonUtils.playEnterAnimation();
				}else{	
					Toast.makeText(GlobalInfo.currentContext, "您已经选了8个图片了哦~", Toast.LENGTH_LONG).show();
				}
			}
		});
		//关闭popup
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photoPopup.dismiss();
			}
		});
		
		// A fully transparent colour hides the default press highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));// 屏蔽GridView默认点击效果
		// 加载图片列表
		imgAdapter=new ImageGridAdapter2(this,ShoppingFbUpdateNewsActivity.this);
		// Data is loaded into the adapter before the adapter is attached to the grid.
		imgAdapter.refreshData();
		imageGrid.setAdapter(imgAdapter);
		imageGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position equal to the image count is the add slot: with 3 images at
				// positions 0 to 2, position 3 adds, and the others open the viewer.
				if(position==imageList.size()){//添加图片
					if(imageList.size()<8){
						if("".equals(ResponseCache.currentGoods.getDescription())||ResponseCache.currentGoods.getDescription()==null){
							ResponseCache.currentGoods.setDescription(descriptionEdit.getText().toString());
						}
						//判断标签主题是否与描述一致
						if(CommonUtils.containsTag(descriptionEdit.getText().toString(), tagTitle)){
							// Before the popup opens, the text is saved into currentGoods with the
							// tag split out, where initViews reads it: tag "sale" and text
							// "#sale#shoes" store description "shoes" and tag "sale".
							ResponseCache.currentGoods.setDescription(descriptionEdit.getText().toString().replace("#"+tagTitle+"#", ""));
							ResponseCache.currentGoods.setTagTitle(tagTitle);
						}else{
							ResponseCache.currentGoods.setDescription(descriptionEdit.getText().toString());
							ResponseCache.currentGoods.setTagTitle("");
						}
						photoPopup.showAtLocation(popupLayout, Gravity.BOTTOM, 0, 0);//显示popup
					}else{
						Toast.makeText(GlobalInfo.currentContext, "您已经选了8个图片了哦~", Toast.LENGTH_LONG).show();
					}
				}else{//查看大图
					pageIntent.setClass(GlobalInfo.currentContext, ShoppingImg.class);
					// The index is sent as a string; ShoppingImg reads it back with
					// Integer.parseInt.
					pageIntent.putExtra("position", position+"");
					CommonUtils.putSourcePage(pageIntent,"shopping-ShoppingFbUpdateNewsActivity");
					startActivityForResult(pageIntent,defaultType);
					CommonUtils.playEnterAnimation();
				}
			}
		});		
	}

	/**系统拍照**/
	public void takePhoto(String imageName){
		// Runs only with mounted external storage: the folder is made on demand, and the camera is
		// told to write to tempImageFile, named by CommonUtils.getTempImageFileName.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			if(!imageDir.exists()) imageDir.mkdirs();
            tempImageFile=new File(IMAGE_DIR_PATH+imageName);
            Uri uri = Uri.fromFile(tempImageFile);/**调用系统相机*/
            Intent intent=ImageIntentUtils.buildCaptureIntent(uri);
            startActivityForResult(intent,IMAGE_CROPED);
            CommonUtils.playEnterAnimation();
		}else{
			Toast.makeText(this, "无SDK或者存储空间已满", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back event (repeat count 0) acts, emptying the shared selection and
	    // closing the page; false is returned for every key.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    		if(SelectedImageHolder.selectedImages.size()>0){
					SelectedImageHolder.selectedImages.clear();
				}
    			finish();
    			CommonUtils.playExitAnimation();
	    }
	    return false;
	  }
	
	/**显示拍摄的图片**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_CROPED) {
            if (resultCode == RESULT_OK) {
                // tempImageFile is where the camera wrote, possibly restored in onCreate; its path
                // goes on to cropping.
                this.capturedPath=tempImageFile.getPath();
                ImageDownloader.Scheme.FILE.wrap(capturedPath);
                this.startClipImage(capturedPath);
            } else if(resultCode!=RESULT_OK){
	            Toast.makeText(this, "请重新拍摄照片！", Toast.LENGTH_SHORT).show();
	        }
        }else if(resultCode==3000){//标签返回
        	// Rebuilds the prefix. Old tag "A" with text "#A#hi" becomes "##hi", then "hi" once
        	// every # is removed (any # the user typed goes too), then "#B#hi" for new tag "B",
        	// with the first length+2 = 3 characters in red.
        	descriptionEdit.setText(descriptionEdit.getText().toString().replace(tagTitle,""));
    		descriptionEdit.setText(descriptionEdit.getText().toString().replace("#", ""));
    		tagTitle=data.getExtras().getString("result");
			SpannableString string=new SpannableString("#"+tagTitle+"#"+descriptionEdit.getText().toString());
			string.setSpan(new ForegroundColorSpan(Color.RED), 0, tagTitle.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			descriptionEdit.setText(string);
			descriptionEdit.requestFocus();
			// The cursor is placed at the length of the trimmed text, which is the end when there
			// is no surrounding space.
			descriptionEdit.setSelection(descriptionEdit.getText().toString().trim().length());
        }
	}
	
	String sourceId="";
	private String[] shippingOptions=new String[]{"自动发货","手动发货"};//发货方式选项
	/**
	 * Set from the goods in initViews to "10" or "20".
	 */
	String shippingCode="";//发货方式编码
	/**
	 * Valid spec names are added with a trailing "|", so "red" then "blue" give "red|blue|".
	 */
	String imageUrlsJoined="";//拼接的副标题
    @Override
    public void onClick(View v) {
        // Every click is dropped while CommonUtils.isClickAllowed returns false.
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
        if(v==backLayout){//返回
        	if(SelectedImageHolder.selectedImages.size()>0){
				SelectedImageHolder.selectedImages.clear();
			}
			finish();
			CommonUtils.playExitAnimation();
        }
        else if(v==photoLayout){//添加图片
        	
    	}else if(v==shippingLayout){
    		// The shipping row starts a CategoryListTask with "10" and "", which reports to
    		// uploadHandler.
    		new CategoryListTask("10", "", uploadHandler).execute();
        }else if(v==addPhotoButton){//添加图片
        	
        }else if(v==tagText){//商品标签
        	pageIntent.setClass(GlobalInfo.currentContext, ShoppingFbNewsBqActivity.class);
        	// Request code 3000; onActivityResult picks up the tag by its result code 3000.
        	startActivityForResult(pageIntent, 3000);
        	CommonUtils.playEnterAnimation();
    	}else if(v==extraText){//自定义属性
    		
    	}else if(v==publishButton){//发布事件
    		
    		//数据验证以及拼接
    		if("".equals(descriptionEdit.getText().toString().trim())||descriptionEdit.getText().toString()==null){
    			CommonUtils.showDialog(1, "提示", "请输入商品描述", "确定");
    			return;
    		}else{
    			// The 15-character minimum counts the trimmed text including any "#tag#" prefix,
    			// so "#sale#" alone already supplies 6.
    			if(descriptionEdit.getText().toString().trim().length()<15){
    				CommonUtils.showDialog(1, "提示", "商品描述不能少于15个字符", "确定");
    				return;
    			}
    		}
    		// Either newly selected images or images already on the goods satisfy this check.
    		if(SelectedImageHolder.selectedImages.size()<1&&ResponseCache.images.size()<1){
    			CommonUtils.showDialog(1, "提示", "请选择要上传的商品图片", "确定");
    			return;
    		}
    		if("".equals(categoryText.getText().toString())||categoryText.getText().toString()==null){
    			CommonUtils.showDialog(1, "提示", "请选择商品分类", "确定");
    			return;
    		}
    		if("".equals(priceEdit.getText().toString())||priceEdit.getText().toString()==null){
    			CommonUtils.showDialog(1, "提示", "请输入宝贝现售价", "确定");
    			return;
    		}else{
    			// Any price that parses to zero, such as "0.00", is refused here; each failed
    			// check shows a dialog and stops the publish.
    			if(Double.valueOf(priceEdit.getText().toString())==0){
    				CommonUtils.showDialog(1, "提示", "宝贝售价不能为0", "确定");
        			return;
    			}else if("0.".equals(priceEdit.getText().toString())){
    				CommonUtils.showDialog(1, "提示", "请输入准确的价格", "确定");
        			return;
    			}
    		}
    		if("".equals(quantityEdit.getText().toString())||quantityEdit.getText().toString()==null){
    			CommonUtils.showDialog(1, "提示", "请输入宝贝数量", "确定");
    			return;
    		}else{
    			// Quantity is read as an integer, and zero is refused.
    			if(Integer.parseInt(quantityEdit.getText().toString())==0){
    				CommonUtils.showDialog(1, "提示", "商品数量不能为0", "确定");
        			return;
    			}
    		}
    			
    		// Spec rows are checked only when the freight passes checkFreight. Each non-empty name
    		// in the first imageCount rows is checked with its 1-based row number, and a failure
    		// returns before message 2000 is sent.
    		if(CommonUtils.checkFreight(freightEdit.getText().toString())){
    			for(int i=0;i<imageCount;i++){
    				EditText editText=(EditText)specListView.getChildAt(i).findViewById(R.id.et_type_name);
    				if(!"".equals(editText.getText().toString())&&editText.toString()!=null){
    					if(CommonUtils.checkSpecName(editText.getText().toString(), ((i+1)+""))){
    						imageUrlsJoined=imageUrlsJoined+editText.getText().toString()+"|";
    					}else{
    						return;
    					}
    				}
    			}
    			uploadHandler.sendEmptyMessage(2000);
    		}
    	}
    	
    }
 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState); 
    	// tempImageFile is restored before initViews so a pending camera result can still be read.
    	if(savedInstanceState!=null&&savedInstanceState.getString("tempImageFile")!=null){
    		tempImageFile=new File(savedInstanceState.getString("tempImageFile"));
    	}
		setContentView(R.layout.gr_cgproduct); 
    	// Globals are set before initViews because initPopup builds the popup on
    	// GlobalInfo.currentContext.
    	GlobalInfo.currentActivity=this;
        GlobalInfo.currentContext=this;
        GlobalInfo.activityList.add(this);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Saved only once a photo has been started.
    	if(tempImageFile!=null){
    		outState.putString("tempImageFile", tempImageFile.getPath());
    	}
    }

    /** 重新启动时 调用 */
    @Override
    protected void onRestart() {
    	// Another page may have changed the images or the globals, so both are refreshed here.
    	imgAdapter.refreshData();//刷新图片列表
    	super.onRestart();
        GlobalInfo.currentContext=this;
        GlobalInfo.currentActivity=this;
    }
    
    int selectedCount=0;
	private int imageCount=0;
	
}
