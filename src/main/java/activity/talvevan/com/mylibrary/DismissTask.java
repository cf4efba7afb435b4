/*
 * Runnable that dismisses the dialog fragment given at construction each time it runs.
 */
package activity.talvevan.com.mylibrary;

/**
 * 关闭对话框
 */
class DismissTask implements Runnable {
    final ContextMenuDialogFragment fragment;
    DismissTask(ContextMenuDialogFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.dismiss();
    }
}
