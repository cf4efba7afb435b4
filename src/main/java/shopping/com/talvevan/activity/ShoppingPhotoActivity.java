/*
 * Runs a photo picker grid. Albums come from PhotoManager and are flattened into one list. The
 * selection lives in the static PhotoCache.selectedItems, which the adapter shares. The done
 * button label shows the selected count over AppState.columnCount. A receiver for
 * "data.broadcast.action" is active from onCreate to onDestroy. Clicks and broadcasts are handled
 * by helper classes that are given this activity.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.talvevan.core.AppState;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.order.ImageListAdapter;
import util.PhotoCache;
import util.PhotoGroup;
import util.PhotoItem;
import util.PhotoManager;

public class ShoppingPhotoActivity extends BaseActivity{
	  Intent intent;
	  /**
	   * Static, so it is shared by every instance and replaced each time initData runs.
	   */
	  public static List photoGroups;
	  ArrayList allPhotos;
	  private TextView emptyText;
	  private Button backButton, clearButton, albumButton;
	  private PhotoManager photoManager;
	  
	 
	  ImageListAdapter photoAdapter;
	  private GridView photoGrid;
	  Button doneButton;
	 
	  // Only deselects: removes the item if it is currently selected
	  final boolean toggleItem(PhotoItem item) {
	    // Returns true only when the item was removed, and then refreshes the label: with 3 of 9
	    // selected it becomes "完成(2/9)".
	    boolean toggled = false;
	    if (PhotoCache.selectedItems.contains(item)) {
	      PhotoCache.selectedItems.remove(item);
	      doneButton.setText("完成" + "(" + PhotoCache.selectedItems.size() + "/"
	              + AppState.columnCount + ")");
	      toggled = true;
	    }
	    return toggled;
	  }

	  

	  private void initData() {
	    photoManager = PhotoManager.getInstance();
	    photoManager.init(getApplicationContext());
	    photoGroups = photoManager.loadGroups(false);

	    allPhotos = new ArrayList();
	    for (int i = 0; i < photoGroups.size(); i++) {
	      // Photos are added group by group, so the grid keeps album order.
	      allPhotos.addAll(((PhotoGroup) photoGroups.get(i)).photos);
	    }

	    
	    this.backButton = (Button) findViewById(R.id.btnBack);
	    this.clearButton = (Button) findViewById(R.id.btnClear);
	    // Hidden at start, though its listener is still attached.
	    this.clearButton.setVisibility(View.GONE);
	    this.clearButton.setOnClickListener(new PhotoClearClickListener(this));//清空监听
	    
	    this.albumButton = (Button) findViewById(R.id.btnAblum);
	    this.albumButton.setOnClickListener(new PhotoGalleryClickListener(this));
	    
	    this.intent = new Intent();
	    // Replaces the new Intent with the launching one, which the back key later returns as
	    // result data.
	    intent = getIntent();
	    intent.getExtras();
	    
	    this.photoGrid = (GridView) findViewById(R.id.gridImages);
	    this.photoAdapter = new ImageListAdapter(ShoppingPhotoActivity.this,
	            allPhotos, PhotoCache.selectedItems);
	    this.photoGrid.setAdapter(photoAdapter);
	    
	    this.emptyText = (TextView) findViewById(R.id.empty_view); //无结果
	    this.photoGrid.setEmptyView(emptyText);
	    this.doneButton = (Button) findViewById(R.id.btnDone);
	    this.doneButton.setText("完成" + "(" + PhotoCache.selectedItems.size()
	            + "/" + AppState.columnCount + ")");
	    this.backButton.setOnClickListener(new PhotoSaveClickListener(this));
	    }
	  

	  private void bindListeners() {
	    this.photoAdapter.setCheckListener(new PhotoCheckListener(this));
	    this.doneButton.setOnClickListener(new PhotoDoneClickListener(this));

	  }

	  public void updateDoneText() {
	    doneButton.setText("完成" + "(" + PhotoCache.selectedItems.size() + "/"
	            + AppState.columnCount + ")");
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.shopping_photo_activity);

	    AppState.appContext = this;
	    AppState.currentActivity = this;
	    IntentFilter filter = new IntentFilter("data.broadcast.action");
	    // Registered before initData so broadcasts reach the receiver from the start; unregistered
	    // at destroy.
	    registerReceiver(dataReceiver, filter);
	    // Must run before bindListeners, which uses photoAdapter and doneButton that are created
	    // here.
	    initData();
	    bindListeners();
	    
	    updateDoneText();
	  }

	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	      // A result code of 0 equals RESULT_CANCELED.
	      setResult(0, intent);
	      finish();
	    }
	    return false;
	  }

	  /**
	   * Created in a field initializer, so it exists when onCreate registers it.
	   */
	  BroadcastReceiver dataReceiver = new PhotoBroadcastReceiver(ShoppingPhotoActivity.this);

	  @Override
	  protected void onRestart() {
	    // The label is refreshed on return because the selection is static and other code can
	    // change it while this screen is stopped.
	    updateDoneText();
	   
	    super.onRestart();
	  }

	  @Override
	  protected void onDestroy() {
	    unregisterReceiver(dataReceiver);
	    super.onDestroy();
	  }

}
