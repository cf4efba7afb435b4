/*
 * Shows a list-based picker for administrative regions, tracking the current depth in currentLevel
 * ("10" provinces, "20" cities, "30" districts). The back button and the hardware back key run the
 * same logic: above province level they rebuild the adapter for the parent list and retitle the
 * screen. At province level they return result 1000 and close.
 */
package shopping.com.talvevan.provinceutils;
import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talvevan.core.CommonUtils;

public class ProvinceActivity extends ProvinceBaseActivity implements View.OnClickListener{
	/** 省、市、区、镇的结果 */
	RegionAdapter adapter;
	ListView listView;
	private RelativeLayout backButton;
	String[] provinceNames;
	Context context;
	 Intent resultIntent;
	 /**
	  * Compared by equals, so any value other than these three makes back do nothing.
	  */
	 String currentLevel ="10";//当前级别

	public void initViews() {
		// Stays empty here; it is the intent handed back with result 1000.
		resultIntent = new Intent();
		backButton = (RelativeLayout) findViewById(R.id.back_layout);
		backButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.provinceLayout);
		// Must run before the adapter is built, since the adapter is created from allProvinces.
		initProvinceDatas();
		adapter = new RegionAdapter(context, allProvinces);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		// Item selection, including moving to a deeper level, is delegated to ItemClickHandler
		// with this activity.
		listView.setOnItemClickListener(new ItemClickHandler(this)); // 事件委托
		
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored whenever CommonUtils.isClickAllowed returns false.
		if(CommonUtils.isClickAllowed()){
			if(v==this.backButton){
				if(this.currentLevel.equals("10")){
					//返回省
					this.setResult(1000,resultIntent);
	    			this.finish();
					CommonUtils.onActivityFinished();
				}else if(this.currentLevel.equals("20")){
					//返回城市上级 省
					setTitleText("请选择省份");
					this.currentLevel = "10";
					adapter = new RegionAdapter(context, allProvinces);
	    			adapter.notifyDataSetChanged();
	    			listView.setAdapter(adapter);
				}else if(this.currentLevel.equals("30")){
					//返回地区上级 城市
					setTitleText("请选择城市");
					this.currentLevel = "20";
					// From "30", back goes to "20" and relists the cities stored in citiesMap
					// under currentProvinceName.
					String[] provinceCityNames = citiesMap.get(currentProvinceName);
					adapter = new RegionAdapter(context, provinceCityNames);
	    			adapter.notifyDataSetChanged();
	    			listView.setAdapter(adapter);
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_layout);
		// Set before initViews, because every adapter is built with this context.
		context = this;
		setTitleText("请选择省份");
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero means a held key acts only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(this.currentLevel.equals("10")){
				//返回省
				this.setResult(1000,resultIntent);
    			this.finish();
				CommonUtils.onActivityFinished();
			}else if(this.currentLevel.equals("20")){
				//返回城市上级 省
				setTitleText("请选择省份");
				this.currentLevel = "10";
				adapter = new RegionAdapter(context, allProvinces);
    			adapter.notifyDataSetChanged();
    			listView.setAdapter(adapter);
			}else if(this.currentLevel.equals("30")){
				//返回地区上级 城市
				setTitleText("请选择城市");
				this.currentLevel = "20";
				String[] provinceCityNames = citiesMap.get(currentProvinceName);
				adapter = new RegionAdapter(context, provinceCityNames);
    			adapter.notifyDataSetChanged();
    			listView.setAdapter(adapter);
			}

		}
		// Returns false in every case, including after handling back.
		return false;
	}
	
	
	
} // end main class
