/*
 * Holds one puzzle word with answer, order and history fields, and converts it to and from a
 * comma-separated line. toString writes the four fields, each followed by a comma. createWord and
 * setFromString split a line with Tokenizer and turn a literal "none" token into the default:
 * empty text, or order 1.
 */
package com.ai.game.unscramble2;

import android.util.Log;

import java.util.Vector;

public class Word
{

	public static String tag = "Word";

	/**
	 * Token positions that setFromString reads from the split line.
	 */
	private static int WORD = 0;
	private static int ANSWER = 1;
	private static int ORDER = 2;
	private static int HISTORY = 3;

	public String word = "";
	
	
	public String answer = "";
	/**
	 * Matches the value that setFromString assigns when the order token is "none".
	 */
	public int    order = 1; //default one
	public String history = "";
	
	
	public Word()
	{
	}
	
	public Word(String word, String answer, int order, String history) 
	{
		this.word = word;
		this.answer = answer;
		this.order = order;
		this.history = history;
	}
	
	public Word(String word)
	{
		this(word,"", 1,"");
	}
	
	/**
	 * For example, new Word("cat") gives "cat,,1,,".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(word)
		.append(",")
		.append(answer)
		.append(",")
		.append(order)
		.append(",")
		.append(history)
		.append(",");
		return sb.toString();
	}
	
	public static Word createWord(String s)
	{
		Word w = new Word();
		w.setFromString(s);
		return w;
	}
	
	public void setFromString(String s)
	{
		//
		// <<tokenizer call
		//
		Vector v = Tokenizer.tokenize(s, ",", "none");
		// <<debug code starts
		Log.d(tag,"components:" + v.size());
		//
		// Semantic check starts
		//
		if(v.size() < 4)
		{
			// Fewer than four tokens cannot fill all fields; extra tokens are ignored.
			throw new RuntimeException("Wrong number of segmetns in a word");
		}
		
		word = (String)v.elementAt(WORD);
		
		answer = (String)v.elementAt(ANSWER);
		if(answer.equals("none"))
		{
			answer = "";
		}
		
		String sOrder = (String) v.elementAt(ORDER);
		if(sOrder.equals("none"))
		{
			order = 1;
		}
		else
		{
			// A non-numeric order token makes parseInt throw NumberFormatException.
			order = Integer.parseInt(sOrder);
		}
		
		history = (String) v.elementAt(HISTORY);
		if(history.equals("none"))
		{
			history = "";
		}
		
		
	}
}
