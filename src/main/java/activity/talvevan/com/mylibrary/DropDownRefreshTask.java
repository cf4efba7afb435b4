/*
 * Runnable that asks the fragment's drop-down menu adapter to refresh; the adapter field is read
 * when run, not at construction.
 */
package activity.talvevan.com.mylibrary;

class DropDownRefreshTask implements Runnable {
    final ContextMenuDialogFragment fragment;

    DropDownRefreshTask(ContextMenuDialogFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
                fragment.mDropDownMenuAdapter.refresh();
            }
        }
