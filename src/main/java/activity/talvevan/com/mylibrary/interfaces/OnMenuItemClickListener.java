package activity.talvevan.com.mylibrary.interfaces;

import android.view.View;

/**
 * 菜单项点击回调：ContextMenuDialogFragment 所在的 Activity 实现它
 */
public interface OnMenuItemClickListener {

    /**
     * @param clickedView 被点击的菜单项
     * @param position    菜单项在 MenuParams 菜单列表中的位置
     */
    void onMenuItemClick(View clickedView, int position);
}
