package shopping.com.talvevan.provinceutils;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the region picker: holds the province → city → district data and the names chosen so
 * far. initProvinceDatas reads them from res/raw/regions.txt, one city a line:
 * "province city district district ...", names separated by spaces, provinces and cities in the
 * order they first appear.
 */
public class ProvinceBaseActivity extends BaseActivity {

	/** All provinces, in file order. */
	protected String[] allProvinces;

	/** Province name → its cities. */
	protected Map<String, String[]> citiesMap = new HashMap<String, String[]>();

	/** City name (within its province) → its districts; keyed "province/city". */
	protected Map<String, String[]> districtsMap = new HashMap<String, String[]>();

	protected String currentProvinceName = "";
	protected String currentCityName = "";
	protected String currentDistrictName = "";

	protected void initProvinceDatas() {
		Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.regions), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] parts = line.trim().split("\\s+");
					if (parts.length < 2) {
						continue;
					}
					List<String> provinceCities = cities.get(parts[0]);
					if (provinceCities == null) {
						provinceCities = new ArrayList<String>();
						cities.put(parts[0], provinceCities);
					}
					provinceCities.add(parts[1]);
					String[] districts = new String[parts.length - 2];
					System.arraycopy(parts, 2, districts, 0, districts.length);
					districtsMap.put(parts[0] + "/" + parts[1], districts);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the region list", e);
		}
		allProvinces = cities.keySet().toArray(new String[0]);
		for (Map.Entry<String, List<String>> e : cities.entrySet()) {
			citiesMap.put(e.getKey(), e.getValue().toArray(new String[0]));
		}
	}

	/** The districts of the current province's city. */
	protected String[] districtsOf(String cityName) {
		return districtsMap.get(currentProvinceName + "/" + cityName);
	}

	@Override
	protected void setTitleText(String title) {
		super.setTitleText(title);
	}
}
