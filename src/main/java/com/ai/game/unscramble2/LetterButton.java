/*
 * Creates one clickable button for a single letter of the word being played and reports taps back
 * to the game screen. The constructor inflates the button from a layout, labels it with the letter
 * and places it in one of the activity's two button rows. It then registers itself as the click
 * listener, so each tap passes the stored letter to UnscrambleActivity.addLetter, which appends it
 * to the partial word.
 */
package com.ai.game.unscramble2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LetterButton implements View.OnClickListener {

	Button m_self = null;
	UnscrambleActivity m_parentActivity = null;
	String m_letter = null;
	
	public LetterButton(UnscrambleActivity parentActivity, char letter) {
		super();
		this.m_parentActivity = parentActivity;
		LinearLayout buttonParentLayoutView = (LinearLayout)
		parentActivity.findViewById(R.id.buttonParentLayoutView);

		LinearLayout buttonParentLayoutView2 = (LinearLayout)
		parentActivity.findViewById(R.id.buttonParentLayoutViewSecond);
		
		// the layout inflator
		m_self = (Button)
		parentActivity.getLayoutInflater().inflate(R.layout.button_layout, null);
		
		m_self.setText(Character.toString(letter));
		
		// first row holds up to six letters, the rest go to the second row
		if(buttonParentLayoutView.getChildCount() < 6) {
			buttonParentLayoutView.addView(m_self);
		}
		else {
			buttonParentLayoutView2.addView(m_self);
		}
		m_self.setOnClickListener(this);
		m_letter = Character.toString(letter);
	}


	
	@Override
	public void onClick(View v) {
		m_parentActivity.addLetter(m_letter);	
	}
	

}
