/*
 * Clickable text span that hands each click on its text to the OnClickListener given at
 * construction.
 */
package activity.talvevan.com.talvevan;

import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

class AgreementSpan extends ClickableSpan implements OnClickListener {
	private final OnClickListener mListener;

	public AgreementSpan(OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View widget) {
		mListener.onClick(widget);
	}
}
