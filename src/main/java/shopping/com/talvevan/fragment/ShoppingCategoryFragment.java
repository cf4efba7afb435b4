/*
 * Shows a two-pane category screen whose lists are filled asynchronously. CategoryListTask runs
 * with the fragment's CategoryMessageHandler, which installs the left list and later the right one
 * into the shared items and adapter fields. The loaded flag stops onCreateView and the onResume
 * right after it from both requesting the list.
 */
package shopping.com.talvevan.fragment;
import activity.talvevan.com.talvevan.R;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.activity.ShoppingMainActivity;
import shopping.com.talvevan.order.CategoryAdapter;
import shopping.com.talvevan.task.CategoryListTask;

public class ShoppingCategoryFragment extends Fragment implements View.OnClickListener {
    View rootView;
    private Intent intent;
    private RelativeLayout titleBar;
    private TextView titleText;
    ListView leftList;
    ListView rightList;
    boolean loaded;
    List items;
    CategoryAdapter adapter;
    Handler handler = new CategoryMessageHandler(this);

    public ShoppingCategoryFragment() {
    }

    public void initViews() {
        CommonUtils.logDebug("init=============================");
        intent = new Intent();
        titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
        titleBar.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.titlebar_text);
        titleText.setText("分类");
        leftList = (ListView) rootView.findViewById(R.id.category_left_list);
        rightList = (ListView) rootView.findViewById(R.id.category_right_list);
        // Stays hidden until the handler receives a what-1000 message.
        rightList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Reuses the intent created in initViews, so initViews must have run first.
        if (v == titleBar) {
            intent.setClass(AppState.appContext, ShoppingMainActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.logDebug("onCreateView=============================");
        rootView = inflater.inflate(R.layout.list_category_layout, container, false);
        initViews();
        loaded = true;
        new CategoryListTask("10", "", handler).execute(new Integer[0]);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.logDebug("onResume=============================");

        // On first display, onCreateView fetches and sets loaded, so this resume skips the fetch
        // and clears the flag. A later resume with items still null fetches again.
        if (items == null && !loaded) {
            new CategoryListTask("10", "", handler).execute(new Integer[0]);
        }

        loaded = false;

    }
}
