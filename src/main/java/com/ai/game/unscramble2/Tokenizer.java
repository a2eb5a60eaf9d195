package com.ai.game.unscramble2;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Splits text at each occurrence of a plain-text delimiter; an empty piece comes back as the
 * given empty marker.
 */
public class Tokenizer
{
	public static Vector<String> tokenize(String s, String delim, String emptyMarker)
	{
		Vector<String> v = new Vector<String>();
		// Limit -1 keeps trailing empty pieces: "a||" split at "|" gives a, marker, marker.
		for (String piece : s.split(Pattern.quote(delim), -1))
		{
			v.add(piece.length() == 0 ? emptyMarker : piece);
		}
		return v;
	}
}
