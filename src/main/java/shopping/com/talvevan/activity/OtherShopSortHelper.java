package shopping.com.talvevan.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import shopping.com.talvevan.model.ProductDetail2;

/**
 * Keeps the goods of the shop as the shop lists them and gives them back in the order the screen
 * asks for: sortType "10" as listed, "20"/"21" by price up/down, "30"/"31" by sales up/down.
 * Prices (getPrice) and sales (getUnit, as QueryShopTask reads them) are whole numbers.
 */
class OtherShopSortHelper {

	private final List goods = new ArrayList();

	void setGoods(List list) {
		goods.clear();
		if (list != null) {
			goods.addAll(list);
		}
	}

	List sorted(String sortType) {
		List list = new ArrayList(goods);
		Comparator<Object> order = null;
		if ("20".equals(sortType) || "21".equals(sortType)) {
			order = new Comparator<Object>() {
				public int compare(Object a, Object b) {
					return Long.compare(number(((ProductDetail2) a).getPrice()), number(((ProductDetail2) b).getPrice()));
				}
			};
		} else if ("30".equals(sortType) || "31".equals(sortType)) {
			order = new Comparator<Object>() {
				public int compare(Object a, Object b) {
					return Long.compare(number(((ProductDetail2) a).getUnit()), number(((ProductDetail2) b).getUnit()));
				}
			};
		}
		if (order != null) {
			Collections.sort(list, order);
			if (sortType.endsWith("1")) {
				Collections.reverse(list);
			}
		}
		return list;
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
