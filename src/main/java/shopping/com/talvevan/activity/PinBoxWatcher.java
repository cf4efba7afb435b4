/*
 * Mirrors the length of the password dialog's input as six dots. After each edit, the first n
 * boxes on owner.activity get dot_selected and the rest get dot, where n is the input length. It
 * reads owner.inputField rather than the Editable passed in, and only afterTextChanged does any
 * work. A length above six matches no branch, so the boxes keep their last state.
 */
package shopping.com.talvevan.activity;

import android.text.Editable;
import android.text.TextWatcher;

import activity.talvevan.com.talvevan.R;

class PinBoxWatcher implements TextWatcher {

		PinBoxWatcher(PasswordKeyboardDialog passwordkeyboarddialog) {
			super();
			owner = passwordkeyboarddialog;
		}

		/**
		 * Runs after both inserts and deletions, so a backspace from 3 characters to 2 switches
		 * box3 back to dot.
		 */
		@Override
		public void afterTextChanged(Editable editable) {
			// Empty input: every box shows dot, as it does after the field is cleared.
			if(owner.inputField.getText().toString().length()==0){
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==1){
				// Length 1: only box1 is filled.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==2){
				// Length 2: box1 and box2 are filled, and box3 to box6 are empty.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==3){
				// Length 3: box1 to box3 are filled; a deletion from 4 characters clears box4
				// here.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==4){
				// Length 4: box1 to box4 are filled, and box5 and box6 are empty.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==5){
				// Length 5: only box6 stays empty.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot));
			}else if(owner.inputField.getText().toString().length()==6){
				// Length 6: all six boxes are filled; a seventh character matches no branch and
				// changes nothing.
				owner.activity.box1.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box2.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box3.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box4.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box5.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
				owner.activity.box6.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.dot_selected));
			}
		}

		/**
		 * Nothing is done before a change; the state is read only once the edit has been applied.
		 */
		@Override
		public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		}

		/**
		 * Left empty; afterTextChanged covers every update.
		 */
		@Override
		public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

		}

		/**
		 * The dialog whose inputField is watched and whose activity holds box1 to box6.
		 */
		final PasswordKeyboardDialog owner;
	}
