/*
 * Forwards a toggle tap in an ImageListAdapter row to the adapter's CheckChangeListener, together
 * with the button of the same row.
 */
package shopping.com.talvevan.order;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

class CheckClickListener implements View.OnClickListener
{
	final ImageListAdapter adapter;

	public CheckClickListener(ImageListAdapter adapter, Button navButton)
	{
		this.adapter = adapter;
		this.button = navButton;
	}

	Button button;

	@Override
	public void onClick(View view)
    {
        if((view instanceof ToggleButton))
        {
            ToggleButton checkBox = (ToggleButton)view;
            // The position is the Integer tag that ImageListAdapter.getView puts on the toggle;
            // taps on other view types are ignored.
            int position = ((Integer)checkBox.getTag()).intValue();
            // Drops the tap if no listener is set yet or the list has shrunk below the tagged
            // position.
            if(adapter.items != null && adapter.checkListener != null && position < adapter.items.size())
            {
                adapter.checkListener.onCheckChanged(checkBox, position, checkBox.isChecked(), button);
                return;
            }
        }
    }
}
