/*
 * Click listener that, whatever view is tapped, calls onBackPressed on the activity hosting the
 * held dialog fragment.
 */
package activity.talvevan.com.mylibrary;

import android.view.View;

/**
 * 点击时执行返回操作
 */
class BackClickListener implements View.OnClickListener {

    final ContextMenuDialogFragment fragment;
    BackClickListener(ContextMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
