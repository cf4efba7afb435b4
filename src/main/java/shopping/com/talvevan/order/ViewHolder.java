/*
 * Holds the views of one OrderListAdapter2 row: title and subtitle text, two buttons, a
 * LinearLayout container and a nested ListView.
 */
package shopping.com.talvevan.order;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class ViewHolder
{
	final OrderListAdapter2 owner;
	ViewHolder(OrderListAdapter2 owner)
	{
		this.owner = owner;
	}
	TextView titleView;
	TextView subtitleView;
	Button leftButton;
	Button rightButton;
	LinearLayout container;
	ListView listView;
}
