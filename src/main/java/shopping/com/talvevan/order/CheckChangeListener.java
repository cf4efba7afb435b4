/*
 * Callback through which ImageListAdapter reports a row's toggle change, with the row position,
 * new state and that row's button.
 */
package shopping.com.talvevan.order;

import android.widget.Button;
import android.widget.ToggleButton;

public interface CheckChangeListener
{
	public void onCheckChanged(ToggleButton checkBox, int position, boolean on, Button button);
}
