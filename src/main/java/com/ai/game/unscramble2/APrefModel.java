package com.ai.game.unscramble2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Saves and restores an ISaveContract's string pairs in the SharedPreferences named by getPrefname.
 */
public abstract class APrefModel implements ISaveContract
{
	/**
	 * Replaces what the preference name held with the pairs of getPrefsToSave; a null map saves
	 * nothing.
	 */
	public void savePreferences(Context ctx)
	{
		Map<String,String> prefs = getPrefsToSave();
		if (prefs == null) return;
		SharedPreferences.Editor editor = ctx.getSharedPreferences(getPrefname(), Context.MODE_PRIVATE).edit();
		// Clearing first drops any key missing from the new map, so the file then holds exactly
		// these pairs.
		editor.clear();
		for (Map.Entry<String,String> pref : prefs.entrySet())
		{
			editor.putString(pref.getKey(), pref.getValue());
		}
		editor.commit();
	}

	public void retrievePrefs(Context ctx)
	{
		Map<String,?> prefs = ctx.getSharedPreferences(getPrefname(), Context.MODE_PRIVATE).getAll();
		for (Map.Entry<String,?> pref : prefs.entrySet())
		{
			// The cast holds for files written by savePreferences, which stores only strings.
			setValueForPref(pref.getKey(), (String) pref.getValue());
		}
		// init runs once, after every stored pair is set.
		init();
	}
}
