package shopping.com.talvevan.provinceutils;

import android.view.View;
import android.widget.AdapterView;

import com.talvevan.core.CommonUtils;

/**
 * A tap on a row of the region picker: a province opens its cities ("20"), a city its districts
 * ("30"), and a district ends the choice: the picker returns province, city and district in its
 * result intent.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

	final ProvinceActivity activity;

	ItemClickHandler(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getItemAtPosition(position);
		if (activity.currentLevel.equals("10")) {
			activity.currentProvinceName = name;
			activity.setTitleText("请选择城市");
			activity.currentLevel = "20";
			activity.adapter = new RegionAdapter(activity.context, activity.citiesMap.get(name));
		} else if (activity.currentLevel.equals("20")) {
			activity.currentCityName = name;
			activity.setTitleText("请选择地区");
			activity.currentLevel = "30";
			activity.adapter = new RegionAdapter(activity.context, activity.districtsOf(name));
		} else {
			activity.currentDistrictName = name;
			activity.resultIntent.putExtra("province", activity.currentProvinceName);
			activity.resultIntent.putExtra("city", activity.currentCityName);
			activity.resultIntent.putExtra("district", activity.currentDistrictName);
			activity.setResult(1000, activity.resultIntent);
			activity.finish();
			CommonUtils.onActivityFinished();
			return;
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.adapter);
	}
}
