/*
 * Mirrors the length of a PIN being typed in six boxes on PinInputHelper's activity. After each
 * edit the text of owner.pinInput is measured, and box k gets drawable 2130837644 when k is at
 * most the length and 2130837642 otherwise. Every branch sets all six boxes, so deleting a
 * character resets the box it freed. Only afterTextChanged does any work; the other two
 * TextWatcher callbacks are empty.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Expects owner.activity to have pinBox1 to pinBox6 and owner.pinInput to be set before the first
 * edit arrives.
 */
class PinLengthWatcher implements TextWatcher
{
    /**
     * Source of both the measured field, pinInput, and the activity whose boxes are redrawn.
     */
    final PinInputHelper owner;

    PinLengthWatcher(PinInputHelper owner)
    {
        this.owner = owner;
    }

    /**
     * Reads the length from owner.pinInput rather than from the editable it is given, so it
     * follows that field whichever text it is attached to; a length above 6 matches no branch and
     * leaves the boxes as they were.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        if (owner.pinInput.getText().toString().length() == 0)
        {
		      // Empty text, e.g. after the field is cleared, gives all six boxes 2130837642.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
        }else if (owner.pinInput.getText().toString().length() == 1)
	    {
		      // One character: box 1 takes 2130837644 and boxes 2 to 6 are reset, which also
		      // undoes box 2 when a second character was deleted.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
	   }else if (owner.pinInput.getText().toString().length() == 2)
	   {
		      // Two characters: boxes 1 and 2 take 2130837644, e.g. typing a third digit and then
		      // deleting it brings box 3 back to 2130837642 here.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
	   }else if (owner.pinInput.getText().toString().length() == 3)
	   {
		      // Three characters: boxes 1 to 3 take 2130837644, boxes 4 to 6 are reset.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
	   }else if (owner.pinInput.getText().toString().length() == 4)
	   {
		      // Four characters: boxes 1 to 4 take 2130837644, boxes 5 and 6 are reset.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
	   }else if (owner.pinInput.getText().toString().length() == 5)
	   {
		      // Five characters: only box 6 keeps 2130837642.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837642));
	   }else if (owner.pinInput.getText().toString().length() == 6)
	   {
		      // Six characters, the longest handled length: all six boxes take 2130837644.
		      owner.activity.pinBox1.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox2.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox3.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox4.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox5.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
		      owner.activity.pinBox6.setBackgroundDrawable(owner.activity.getResources().getDrawable(2130837644));
	   }
    }

    /**
     * Nothing is done before or during a change; the boxes are updated only once the edit is
     * applied, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before,
            int count)
    {
    }
}
