/*
 * Runs the unscramble game screen, which switches between two modes. In begin mode the user types
 * a word into the edit field. A second press of the new-word button switches to play mode, where
 * each letter becomes a LetterButton and taps build m_curPartialWord. The partial word is shown
 * beside the letters still unused. In play mode, Go pushes that display line onto the history,
 * Lookup opens a dictionary page for the tapped letters, and Solved stores m_curword in the
 * repository's solved list. onNewIntent enters play mode directly with a word sent from the
 * solved-word list.
 */
package com.ai.game.unscramble2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class UnscrambleActivity extends Activity {
	
	private static String tag = "UnscrambleActivity";
	EditText m_editText                          = null;
	TextView m_partialTextView                   = null;
	TextView m_historyTextView                   = null;
	LinearLayout m_dynamicButtonView             = null;
	Button m_newButton                           = null;
	Button m_goButton                            = null;
	Button m_lookupButton                        = null;
	Button m_solvedButton                        = null;
	/**
	 * The word being played; set right after entering play mode and used both for the
	 * remaining-letter display and as the word saved as solved.
	 */
	String m_curword           = null;
	/**
	 * Letters tapped so far, in tap order; it starts empty and every reset sets it back to empty,
	 * so it is never null.
	 */
	String m_curPartialWord    = "";
	/**
	 * The last toast shown, kept so that showmessage can cancel it before showing the next one.
	 */
	Toast  m_toast             = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// gatherViews must run first, because the mode switch below and every handler read the m_
		// fields it fills.
		setupViews();
		setupButtons();
		setupTextScroll();
		// Begin mode hides the letter rows and the Go, Lookup and Solved buttons until a word has
		// been entered.
		gointoBeginNewwordMode();
		
		WordRepository.sInitialize(this);
	}
	
	@Override
    protected void onNewIntent(Intent intent)
    {
		Log.d(tag, "I am in new intent");
		// Reached when SolvedWordListAdapter starts this activity with CLEAR_TOP and SINGLE_TOP
		// while an instance already exists. The "newword" extra must be present, since length() is
		// called on it. Unlike createNewword, this path does not add the word to the repository
		// again.
		String lCurWord = intent.getStringExtra("newword");
		gointoEndNewwordMode();
		m_curword = lCurWord;
		// Resets both the stored letters and the displayed text, so letters left over from the
		// previous word are gone.
		clearPartialWord();
		removeButtons();
		int len = lCurWord.length();
		for(int i = 0; i < len; i++) {
			char c = lCurWord.charAt(i);
			new LetterButton(this,c);
		}
		m_editText.setText("");
		hideEditField();
		showPartialTextView();
    }
	
	private void setupTextScroll()
	{
		TextView tv = (TextView) findViewById(R.id.historyTextViewId);
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	private void setupViews() 
	{
		gatherViews();
	}
	
	private void gatherViews()
	{
		m_editText              = (EditText) findViewById(R.id.editText1);
		m_partialTextView       = (TextView) findViewById(R.id.partialWordTextViewId);
		m_historyTextView       = (TextView) findViewById(R.id.historyTextViewId);
		m_dynamicButtonView     = (LinearLayout) findViewById(R.id.buttonParentLayoutViewSuper);
		m_newButton             = (Button) findViewById(R.id.newWordButton);
		m_goButton              = (Button) findViewById(R.id.goButton);
		m_lookupButton          = (Button) findViewById(R.id.lookupButton);
		m_solvedButton          = (Button) findViewById(R.id.solvedButton);
	}
	
	//
	// General button presence
	//
	
	//New word
	//Go
	//Look up
	//
	private void gointoBeginNewwordMode()
	{
		//history text view
		m_partialTextView.setText("");
		m_partialTextView.setVisibility(View.GONE);
		
		m_historyTextView.setText("");
		m_historyTextView.setVisibility(View.VISIBLE);
		setNewwordHelp();
		removeDynamicButtons();
		m_dynamicButtonView.setVisibility(View.GONE);
		m_goButton.setVisibility(View.GONE);
		m_lookupButton.setVisibility(View.GONE);
		m_solvedButton.setVisibility(View.GONE);
		// Only the stored letters are reset here; the displayed partial text was already cleared
		// at the top.
		resetPartialWord();
	}
	
	private void removeDynamicButtons()
	{
		// These are the same rows that LetterButton fills, and emptying both lets the next word's
		// first six letters land in row one again.
		ViewGroup  row1 = (ViewGroup) m_dynamicButtonView.findViewById(R.id.buttonParentLayoutView);
		ViewGroup  row2 = (ViewGroup) m_dynamicButtonView.findViewById(R.id.buttonParentLayoutViewSecond);
		row1.removeAllViews();
		row2.removeAllViews();
	}
	private void setNewwordHelp()
	{
		m_historyTextView.setText(R.string.newword_help);
	}
	private void setHistoryHelp()
	{
		m_historyTextView.setText(R.string.history_help);
	}
	
	private void setNewwordHtmlHelp()
	{
		String htmlTaggedString = getString(R.string.newword_help);
		
		Spanned textSpan = Html.fromHtml(htmlTaggedString);
		m_historyTextView.setText(textSpan);
	}
	//
	// After setting a new word
	//
	//Spaced word to build
	//Go
	//Lookup
	//
	//history
	//------------
	//Dynamic buttons
	private void gointoEndNewwordMode()
	{
		//history change
		m_partialTextView.setVisibility(View.VISIBLE);
		m_historyTextView.setVisibility(View.VISIBLE);
		m_historyTextView.setText("");
		removeDynamicButtons();
		m_dynamicButtonView.setVisibility(View.VISIBLE);
		m_goButton.setVisibility(View.VISIBLE);
		m_lookupButton.setVisibility(View.VISIBLE);
		m_solvedButton.setVisibility(View.VISIBLE);
		// Focus moves from the edit field to Go, and the soft keyboard opened for typing the word
		// is then hidden.
		m_editText.clearFocus();
		m_goButton.requestFocus();
		hideKeyboard();
		// Replaces the empty text set above, so play mode starts with the history help string.
		setHistoryHelp();
	}
	
	
	private String spaceCharacters(String s)
	{
		// For example, "CAT" becomes "C A T ", with a trailing space after the last letter.
		int len = s.length();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < len; i++)
		{
			char c = s.charAt(i);
			sb.append(c).append(' ');
		}
		return sb.toString();
	}
	
	public void addLetter(String letter)
	{
		// Letters are appended even when already used up; getRemainingLetters then finds nothing
		// more to remove for them.
		m_curPartialWord = m_curPartialWord + letter;
		displayPartialWord();
	}
	
	public void displayPartialWord()
	{
		String ns = m_curPartialWord.toUpperCase();
		String remainingLetters = getRemainingLetters(m_curword, m_curPartialWord);
		//Remaining letters
		remainingLetters = remainingLetters.toUpperCase();
		ns = spaceCharacters(ns);
		remainingLetters = spaceCharacters(remainingLetters);
		// Trace: with m_curword "tac" and taps c then a, ns is "C A " and the remainder is "T ",
		// so the view shows "C A   :  T ".
		ns = ns + "  :  " + remainingLetters;
		m_partialTextView.setText(ns);
	}
	
	private void resetPartialWord()
	{
		m_curPartialWord = "";
	}

	private void createNewword()
	{
		// The first press, while the edit field is hidden, only opens the field and returns to
		// begin mode; a later press with text starts play.
		if(!isEditFieldVisible())
		{
			showEditField();
			gointoBeginNewwordMode();
		}
		else
		{
			String curText = m_editText.getText().toString();
			// Only outer whitespace is trimmed; inner spaces stay and each one becomes its own
			// letter button.
			curText = curText.trim();
			
			if( validString(curText))
			{
				//history change
				gointoEndNewwordMode();
				m_curword = curText;
				// The entered word is added to the repository and saved at once, before any play.
				addANewWordToRepo(curText);
				//remove old buttons
				removeButtons();
				//add new buttons
				int len = curText.length();
				// One LetterButton per character, in typed order and case; each button adds itself
				// to a row.
				for(int i = 0; i < len; i++) {
					char c = curText.charAt(i);
					new LetterButton(this,c);
				}
				//hide the edit
				m_editText.setText("");
				hideEditField();
				showPartialTextView();
			}//valid string
			else
			{
				// Blank input keeps the edit field open and focused for another try.
				showmessage("Spare me a couple of letters and click again!!");
				m_editText.requestFocus();
			}
		}//edit field visible
	}//all

	private boolean isEditFieldVisible()
	{
		return m_editText.getVisibility() == View.VISIBLE;
	}
	private void showEditField()
	{
		m_editText.setVisibility(View.VISIBLE);
		m_editText.requestFocus();
	}
	private void hideEditField()
	{
		m_editText.clearFocus();
		m_editText.setVisibility(View.GONE);
	}

	private void showPartialTextView()
	{
		m_partialTextView.setVisibility(View.VISIBLE);
	}
	
	private void hidePartialTextView()
	{
		m_partialTextView.setVisibility(View.GONE);
	}

	
	private void showmessage(String s)
	{
		if(m_toast != null)
		{
			m_toast.cancel();
		}
		m_toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		m_toast.show();
	}
	
	private boolean invalidString(String s)
	{
		return !validString(s);
	}

	private  boolean validString(String s)
	{
		// Returns false for null or for whitespace only; for example, "  " trims to "".
		if(s == null) return false;
		else {
			String ts = s.trim();
			return !ts.equalsIgnoreCase("");
		}
	}

	private void setupButtons() {
		setupNewWordButton();
		setupGoButton();
		setupLookupButton();
		setupSolvedButton();
	}
	
	private void setupNewWordButton() 
	{
		Button b = (Button) findViewById(R.id.newWordButton);
		b.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				createNewword();
			}
		});
	}
	
	private void setupGoButton() {
		Button b = (Button) findViewById(R.id.goButton);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goButtonPressed();
			}
		});
	}
	
	private void setupSolvedButton() {
		Button b = (Button) findViewById(R.id.solvedButton);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				solvedButtonPressed();
			}
		});
	}


	
	private void setupLookupButton() {
		Button b = (Button) findViewById(R.id.lookupButton);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lookupButtonPressed();
			}
		});
	}



	private void goButtonPressed() {
		String s = getPartialWord();
		// The check reads the displayed text, not m_curPartialWord, and the line pushed to history
		// is that display, such as "C A   :  T ".
		if(invalidString(s)) {
			showmessage("Form a 2 or 3 letter word and press Go again!");
		}
		else {
			String oldHistory = getHistory();
			// The newest entry goes on top of the earlier history.
			String newHistory = s + "\n" + oldHistory;
			setHistory(newHistory);
			resetPartialWord();
			// Once the display is emptied, pressing Go again shows the prompt until new letters
			// are tapped.
			clearPartialWord();
		}
	}



	private void setHistory(String s) {
		TextView tv = (TextView) findViewById(R.id.historyTextViewId);
		tv.setText(s);
	}

	private String getHistory() {
		TextView tv = (TextView) findViewById(R.id.historyTextViewId);
		return tv.getText().toString();
	}
	
	private void clearPartialWord() {
		m_curPartialWord = "";
		((TextView)findViewById(R.id.partialWordTextViewId)).setText("");
	}
	
	private String getPartialWord() {
		TextView tv = (TextView) findViewById(R.id.partialWordTextViewId);
		return tv.getText().toString();
	}

	

	private void solvedButtonPressed() {
		// The Solved button is visible only in play mode, whose two entry paths assign m_curword
		// right after switching. The whole word is saved, whatever letters were tapped.
		showmessage("Saving the word:" + m_curword + ": as a  solved word");
		WordRepository.m_self.addSolvedWord(new Word(m_curword));
		WordRepository.m_self.save(this);
	}


	private void lookupButtonPressed() {
		// Uses the raw tapped letters, not the spaced display; they are appended to the URL path
		// without encoding, and an empty selection only shows the prompt.
		String s = m_curPartialWord;
		if(invalidString(s)) {
			showmessage("Form a word with the buttons and then look up its meaning");
		}
		else {
			// specify the action
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// specify the data
			intent.setData(
					Uri.parse(
					"http://www.dictionary.com/browse/"  + s));
			// start the activity
			startActivity(intent);
		}
	}



	private void removeButtons() {
		removeDynamicButtons();
	}


	private LinearLayout getButtonParentLayoutView() {
		return (LinearLayout) findViewById(R.id.buttonParentLayoutViewSuper);
	}
	
	
	//removes oldword letters from the total letter space
	private String getRemainingLetters(String totalWord, String partialWord)
	{
		// Each tapped letter removes one matching occurrence, so repeated letters are counted:
		// "letter" minus "te" gives "leter" and then "lter".
		String newWord = totalWord;
		for(int i = 0; i < partialWord.length(); i++)
		{
			char ic = partialWord.charAt(i);
			newWord = removeChar(newWord,ic);
		}
		return newWord;
	}


	private String removeChar(String s, char c) {
		int i = s.indexOf(c);
		// A letter that is not present leaves the string unchanged; the match is case-sensitive.
		if(i == -1) return s;
		String front = s.substring(0, i);
		String back = s.substring(i+1);
		return front + back;
	}


	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)
		getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(m_editText.getWindowToken(),0);
	}
	
	private String getHelpUrl()
	{
		return "http://www.wordhelp.example/unscramble1/mobile-help";
	}
	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.menu, menu);
	  return true;
	}

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
		    // Any item other than the two list entries opens the help page, and every item is
		    // reported as handled.
		    if(item.getItemId() == R.id.menu_saved_words )
		    {
		    	startWordListActivity();
		    }
		    else if(item.getItemId() == R.id.menu_solved_words )
		    {
		    	startSolvedWordListActivity();
		    }
		    else
		    {
		    	String url = getHelpUrl();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
		    }
		    //
		    // We have handled the option
		    //
		    return true;
	 }
	 
	 @Override
		public void onConfigurationChanged(final Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
			
			// Only logs after the framework call; the screen's mode and letters are left as they
			// are.
			Log.d(tag, "I am ignorign the configuration chagne");
		}
	 
	 //WORD REPO STUFF
	 private void addANewWordToRepo(String word)
	 {
		 // Saving right after adding persists each entered word immediately.
		 WordRepository.m_self.addword(new Word(word));
		 WordRepository.m_self.save(this);
	 }
	 
	 private void populateWords()
	 {
		 StringBuffer buf = new StringBuffer();
		 List<Word> wordList = WordRepository.m_self.getWordList();
		 for(Word wordi : wordList)
		 {
			 buf.append(wordi.word).append("\n");
		 }
		 m_historyTextView.setText(buf.toString());
	 }
	 
	 private void startWordListActivity()
	 {
		Intent intent = new Intent(this, WordListActivity.class);
		startActivity(intent);
		
	 }
	 
	 private void startSolvedWordListActivity()
	 {
		Intent intent = new Intent(this, SolvedWordListActivity.class);
		startActivity(intent);
		
	 }
	 
	 //!WORD REPO STUFF
}
