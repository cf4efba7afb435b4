/*
 * Builds the user-center menu: five rows, each a map of icon, title and status. The rows are shown
 * through a SimpleAdapter, and UserCenterItemClickListener handles clicks by row position.
 */
package shopping.com.talvevan.fragment;
import activity.talvevan.com.talvevan.R;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.talvevan.core.AppState;

public class UserCenterFragment extends Fragment {
    private RelativeLayout titleBar;
    private TextView titleText;
    private ListView list;

    /**
     * The order here fixes the positions UserCenterItemClickListener switches on, so reordering
     * titles changes which activity opens.
     */
    private String[] menuTitles = new String[]{"我发布的","我买到的","我卖出的","我收藏的","我的收货地址"};

    /**
     * Paired with menuTitles by index. The loop runs to menuTitles.length, so a title without an
     * icon throws ArrayIndexOutOfBoundsException.
     */
    private int[] menuIcons = new int[]{R.drawable.wfbd,2130837690,2130837689,R.drawable.wscd,R.drawable.dzgl};

    /**
     * This is a field, so each onCreateView call clears it before adding the five rows.
     */
    private ArrayList menuItems = new ArrayList();

    /**
     * Replaced on each onCreateView and shared with the click listener, which sets its target
     * class before each start.
     */
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_center_layout, container, false);

        intent = new Intent();
        titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
        titleBar.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.titlebar_text);
        titleText.setText("个人中心");
        list = (ListView) rootView.findViewById(R.id.center_list);

        menuItems.clear();
        for(int i = 0; i < menuTitles.length; i++) {
            HashMap item = new HashMap();
            // Also indexed by i, so it needs at least as many entries as menuTitles.
            String[] status = new String[]{"","","","",""};
            item.put("image", Integer.valueOf(menuIcons[i]));
            item.put("title", menuTitles[i]);
            item.put("status", status[i]);
            menuItems.add(item);
        }

        // The from keys and the view ids pair up by position: image to item_image, title to
        // item_title, status to user_status.
        SimpleAdapter adapter = new SimpleAdapter(AppState.appContext, menuItems, R.layout.center_item2, new String[]{"image", "title", "status"}, new int[]{R.id.item_image, R.id.item_title, R.id.user_status});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new UserCenterItemClickListener(this));

        return rootView;
    }
}
