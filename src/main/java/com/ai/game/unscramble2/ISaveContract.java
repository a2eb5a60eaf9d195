/*
 * Contract for saving string key/value preferences under a named preference set and setting them
 * back one at a time.
 */
package com.ai.game.unscramble2;

import java.util.Map;

public interface ISaveContract 
{
	public String getPrefname();
	public void init();
	public Map<String,String> getPrefsToSave();
	public void setValueForPref(String pref, String value);
}
