/*
 * Keeps the current word, a list of unsolved words and a list of solved words in one shared
 * instance, and persists them through the APrefModel preference store under WORD_REPOSITORY_NAME.
 * For saving, getPrefsToSave turns each list into a "|"-terminated rope under "wordrope" and
 * "wordropeSolved" next to "curword". setValueForPref accepts those same keys and parses the ropes
 * back by appending to the lists. initialize clears and retrieves only once, and new words are
 * added at the front of their list.
 */
package com.ai.game.unscramble2;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class WordRepository extends APrefModel {

	public final static String WORD_REPOSITORY_NAME = "com.ai.game.unscramble.wordrepository";
	public final static String tag = "WordRepository";
	/**
	 * Every caller, including the list adapter and the static helpers, works on this one instance,
	 * so its lists are shared state.
	 */
	public static WordRepository m_self = new WordRepository();

	private boolean bInitialized = false;
	private Word curWord = null;
	private List<Word> wordList = new ArrayList<Word>();
	private List<Word> solvedWordList = new ArrayList<Word>();
	
	public List<Word> getWordList() {
		return this.wordList;
	}
	
	public List<Word> getSolvedWordList() {
		return this.solvedWordList;
	}
	
	@Override
	public String getPrefname() {
		return WORD_REPOSITORY_NAME;
	}

	@Override
	public void init() {

		
		Log.d(tag, "initialized after retrieving preferences");
	}
	
	
	public void setCurWord(Word word) {
		this.curWord = word;
		
	}

	public Word getCurWord() {
		return this.curWord;
	}


	public void save(Context ctx) {
		this.savePreferences(ctx);
	}
	public void retrieve(Context ctx) {
		this.retrievePrefs(ctx);
	}
	
	

	/**
	 * Sets the value for a key from the retrieved preference string
	 */
	@Override
	public void setValueForPref(String key, String value) {

		if (key.equals("curword")) {
			Log.d(tag,"Retrieving the cur word:"+value);
			this.curWord = Word.createWord(value);

		} else if (key.equals("wordrope")) {
			Log.d(tag, "Retrieving the rope:" + value);
			this.setTheWordList(value);
		} else if (key.equals("wordropeSolved")) {
			Log.d(tag, "Retrieving the solved rope:" + value);
			this.setTheSolvedWordList(value);
		}
		else {
			Log.d(tag,"Current key is uexpected:"+key);
		}

	}

	
	
	/**
	 * Get the preferences to store as a Map of String, String.
	 */
	@Override
	public Map<String, String> getPrefsToSave() {
		
		Map<String, String> mymap = new HashMap<String, String>();

		// With no current word the method returns null instead of a map, so neither list is
		// written even if they hold words.
		if (this.curWord == null) {
			Log.d(tag, "No current word.nothing to save");
			mymap = null;
		} else {
			String s = this.curWord.toString();
			mymap.put("curword", s);

			String wordRope = this.getTheWords();
			// An empty list yields null and is left out of the map; the other list is still saved.
			if (wordRope != null) {
				mymap.put("wordrope", wordRope);
			}
			
			String wordRopeSolved = this.getTheSolvedWords();
			if (wordRopeSolved != null) {
				mymap.put("wordropeSolved", wordRopeSolved);
			}
		}

		return mymap;

	}
	
	
	public void addword(Word word) {
		
		// Make the added word the current word.
		this.setCurWord(word);
		// Newest words go to the front; no duplicate check is made.
		this.wordList.add(0,word)	;
	}
	
	public void addSolvedWord(Word word) {
		
		// remove the word if it is present in the Word list
		this.removeWord(word);
		
		this.solvedWordList.add(0,word);
	}
	

	public void removeWord(String word) {
		// The temporary Word exists only for the lookup, which compares the word text alone.
		Word w = new Word(word);
		this.removeWord(w);
		
	}
	
	public void removeSolvedWord(String word) {
		Word w = new Word(word);
		this.removeSolvedWord(w);
		
	}
	public void removeWord(Word word) {
		
		Word listword = this.locateWord(word);
		if (listword == null) {
			Log.d(tag,"No word is there to remove for:"+word.word);
		}
		else {
			this.wordList.remove(listword);
		}
	}

	public void removeSolvedWord(Word word) {
		
		Word listword = this.locateSolvedWord(word);
		if (listword == null) {
			Log.d(tag,"No word is there to remove for:"+word.word);
		}
		else {
			this.solvedWordList.remove(listword);
		}
	}

	
	private Word locateWord(Word word) {
		
		for (Word wordi : this.wordList) {
			// The first match wins and case is ignored, so "Apple" finds "apple".
			if (wordi.word.equalsIgnoreCase(word.word)) {
				return wordi;
			}
		}
		return null;
	}
	
	private Word locateSolvedWord(Word word) {
		
		for (Word wordi : this.solvedWordList) {
			if (wordi.word.equalsIgnoreCase(word.word)) {
				return wordi;
			}
		}
		return null;
	}

	/**
	 * Returns the words in the list as a rope, using a delimiter "|"
	 */
	private String getTheWords() {

		if (this.wordList.size() == 0) {
			Log.d(tag, "No words in the list to return as a rope");
			return null;
		}

		// Each word is followed by the delimiter, so two words whose toString gives "a" and "b"
		// produce "a|b|" with a trailing bar.
		StringBuffer wordRope = new StringBuffer();

		for (Word wordi : this.wordList) {
			wordRope.append(wordi.toString());
			wordRope.append("|");
		}

		return wordRope.toString();
	}

	
	/**
	 * Returns the Solved words in the list as a rope, using a delimiter "|"
	 */
	private String getTheSolvedWords() {

		if (this.solvedWordList.size() == 0) {
			Log.d(tag, "No saved words in the list to return as a rope");
			return null;
		}

		StringBuffer wordRope = new StringBuffer();

		for (Word wordi : this.solvedWordList) {
			wordRope.append(wordi.toString());
			wordRope.append("|");
		}

		return wordRope.toString();
	}

	/**
	 * Creates the wordlist from a rope of words
	 */
	private void setTheWordList(String wordRope) {

		// Entries are appended to whatever the list already holds, which is why initialize clears
		// first; tokens equal to "none" are skipped.
		Vector v = Tokenizer.tokenize(wordRope, "|", "none");

		for (int i = 0; i < v.size(); ++i) {
			
			String wordi = (String)v.get(i);
			if (wordi.equals("none")) {
				continue;
			}
			Word wordObject = Word.createWord(wordi);
			this.wordList.add(wordObject);
		}
	}
	
	/**
	 * Creates the solved wordlist from a rope of words
	 */
	private void setTheSolvedWordList(String wordRope) {

		Vector v = Tokenizer.tokenize(wordRope, "|", "none");

		for (int i = 0; i < v.size(); ++i) {
			
			String wordi = (String)v.get(i);
			if (wordi.equals("none")) {
				continue;
			}
			Word wordObject = Word.createWord(wordi);
			this.solvedWordList.add(wordObject);
		}
	}
	public void cleanAllWords() {
		
		this.wordList.clear();
		this.solvedWordList.clear();
	}
	/**
	 * Empties both lists, the same as cleanAllWords; the current word is kept.
	 */
	public void cleanWords() {
		
		this.wordList.clear();
		this.solvedWordList.clear();
	}

	public void cleanSolvedWords() {
		
		this.solvedWordList.clear();
	}

	
	public static void sAddWord(String word, String answer) {
		
		// The word is only added in memory; nothing is stored until sSave runs.
		Word w = new Word(word, answer, 1, "");
		m_self.addword(w);
	}
	
	public static void sSave(Context ctx) {
		m_self.save(ctx);
		
	}
	
	/**
	 * Round-trip check: after the four addword calls the list reads fourth, third, second, first
	 * and the current word is fourth, replacing "curword", so save writes both the current word
	 * and the rope; clearing and retrieving should rebuild that list.
	 */
	public static void test(Context ctx) {
		
		
		m_self.cleanWords();
		
		
		m_self.setCurWord(new Word("curword"));
		m_self.addword(new Word("first"));
		m_self.addword(new Word("second"));
		m_self.addword(new Word("third"));
		m_self.addword(new Word("fourth"));
		
		m_self.save(ctx);
		
		m_self.cleanWords();
		m_self.retrieve(ctx);
		String rope = m_self.getTheWords();
		Log.d(tag, "Retrieved the words:"+rope);
		
	}

	public static void sInitialize(Context ctx) {
		
		
		m_self.initialize(ctx);
	}
	public void initialize(Context ctx) {
		// Retrieval runs at most once per instance; because parsing appends, a second retrieve
		// without clearing would duplicate every stored word.
		if (this.bInitialized) {
			Log.d(tag, "Word Repository is already initialized");
			return;
		}
		Log.d(tag, "Initializing repo ");
		this.cleanWords();
		this.retrieve(ctx);
		this.bInitialized = true;
	}
	
	
}
