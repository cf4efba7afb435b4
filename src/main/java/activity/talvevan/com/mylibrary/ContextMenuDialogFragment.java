package activity.talvevan.com.mylibrary;

import activity.talvevan.com.mylibrary.interfaces.OnMenuItemClickListener;
import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 侧边上下文菜单：全屏透明对话框，右上角一列图标按钮，左侧对应的标题。
 * 由 newInstance(MenuParams) 创建，所在 Activity 须实现 OnMenuItemClickListener。
 */
public class ContextMenuDialogFragment extends DialogFragment {

    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

    private static final String BUNDLE_MENU_PARAMS = "BUNDLE_MENU_PARAMS";

    /**
     * 对话框出现后开始展开动画前的等待
     */
    private static final long OPEN_DELAY = 100L;

    private static final int BACKGROUND_COLOR = 0x99000000;

    MenuAdapter mDropDownMenuAdapter;

    private OnMenuItemClickListener mItemClickListener;

    private MenuParams mMenuParams;

    private final Handler mHandler = new Handler();

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_MENU_PARAMS, menuParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OnMenuItemClickListener)) {
            throw new ClassCastException(activity + " must implement OnMenuItemClickListener");
        }
        mItemClickListener = (OnMenuItemClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
        mMenuParams = getArguments().getParcelable(BUNDLE_MENU_PARAMS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        View root = rootView.findViewById(R.id.root);
        root.setPadding(0, mMenuParams.getMarginTop(), 0, 0);
        if (mMenuParams.isShowBackground()) {
            root.setBackgroundColor(BACKGROUND_COLOR);
        }
        if (mMenuParams.isCloseOnTouch()) {
            root.setOnClickListener(new BackClickListener(this));
        }
        LinearLayout wrapperButtons = (LinearLayout) rootView.findViewById(R.id.wrapper_buttons);
        LinearLayout wrapperText = (LinearLayout) rootView.findViewById(R.id.wrapper_text);
        mDropDownMenuAdapter = new MenuAdapter(this, getActivity(), wrapperButtons, wrapperText,
                mMenuParams.getMenuObjects(), mMenuParams.getMenuWidth(), mMenuParams.isAnimated());
        if (mMenuParams.isAnimated()) {
            mHandler.postDelayed(new DropDownRefreshTask(this), OPEN_DELAY);
        }
        return rootView;
    }

    /**
     * 菜单项被点击：通知 Activity，再收起菜单
     */
    void onItemClick(View clickedView, int position) {
        if (!isAdded()) {
            return;
        }
        mItemClickListener.onMenuItemClick(clickedView, position);
        close();
    }

    /**
     * 播放收起动画，结束后关闭对话框
     */
    void close() {
        long duration = mDropDownMenuAdapter.isOpen() && mMenuParams.isAnimated() ? mDropDownMenuAdapter.refresh() : 0L;
        mHandler.postDelayed(new DismissTask(this), duration);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
