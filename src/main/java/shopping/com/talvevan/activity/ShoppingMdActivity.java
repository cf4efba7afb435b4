/*
 * Shows the "我买到的" list screen, with a pull-to-refresh view and a list view. The handler and both
 * refresh listeners are built with this activity passed to them. onCreate and onRestart record
 * this activity in the static AppState fields. initViews looks up every view and then posts
 * message 1002 to the handler. The back button and the back key both open ShoppingMainActivity,
 * and onDestroy clears MemoryCache.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToRefreshView2;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.order.OrderListAdapter2;
import shopping.com.talvevan.image.MemoryCache;

public class ShoppingMdActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout backLayout;
    private TextView titleText;
    private Intent intent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shopping_md_activity);
    // AppState.appContext is reused by the back handlers below as the context for the next Intent,
    // so it must point here while this screen is shown.
    AppState.appContext = this;
    AppState.currentActivity = this;
    AppState.currentActivityName = "ShoppingMdActivity";
    initViews();
  }

  @Override
  protected void onRestart() {
	super.onRestart();
	AppState.currentActivity=this;
    AppState.appContext=this;
  }
  
  @Override
  protected void onDestroy() {
    MemoryCache.clear();
    super.onDestroy();
  }

  public void initViews() {
    intent=new Intent();
    this.backLayout=(RelativeLayout)this.findViewById(R.id.layoutTitleBack);    
    this.backLayout.setOnClickListener(this);
    this.titleText=(TextView)this.findViewById(R.id.textTop);
    this.titleText.setText("我买到的");
   
    this.refreshView=(PullToRefreshView2)findViewById(R.id.main_pull_refresh_view);	
	this.refreshView.setOnFooterRefreshListener(new MdPullDownListener(this));
	this.refreshView.setOnHeaderRefreshListener(new MdPullUpListener(this));
	
	this.listView = (ListView)findViewById(R.id.lvList);
	
    this.emptyText=(TextView)findViewById(R.id.list_empty_view);
    
    // Posted only after refreshView, listView and emptyText are assigned, so the handler that was
    // given this activity finds them set.
    this.handler.sendEmptyMessage(1002);

  }

  @Override
  public void onClick(View v) {
    if(v==this.backLayout){
      intent.setClass(AppState.appContext, ShoppingMainActivity.class);
      CommonUtils.startActivitySlide(intent);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      intent.setClass(AppState.appContext, ShoppingMainActivity.class);
      CommonUtils.startActivitySlide(intent);
    }
    // Super is not called and false is returned, so the key event is reported as not consumed.
    return false;
  }
  /**
   * These fields are package-private, so same-package classes that receive this activity can reach
   * them.
   */
  PullToRefreshView2 refreshView;//刷新View
  ListView listView;
  OrderListAdapter2 adapter;
  TextView emptyText;
  List items = new ArrayList();
  /**
   * Paging state starts at page 1 with nothing loaded.
   */
  int pageIndex = 1;
  int loadedCount = 0;
  /**
   * Built in a field initializer, so the handler exists before onCreate calls initViews.
   */
  Handler handler = new MdMessageHandler(this);
}
