/*
 * Change handler for the theme list preference: it runs the shared changeListener, saves the new
 * value under "themes", updates the summary and asks NotificationSettingsFragment for the restart
 * prompt.
 */
package com.pelridex.msg.fragment;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.pelridex.msg.util.AppUtils;

class ThemeChangeListener implements android.preference.Preference.OnPreferenceChangeListener {
	final NotificationSettingsFragment fragment;

	ThemeChangeListener(NotificationSettingsFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	    {
	    	// Passes the previously stored value, not newValue, because the preference saves the
	    	// new one only after this returns true.
	    	fragment.changeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
	        try
	        {
	        	ListPreference lp = (ListPreference)preference;
	        	String val = newValue.toString();
		        int idx = lp.findIndexOfValue(val);

		        AppUtils.setStringPref("themes", val);
		        preference.setSummary(idx >= 0 ? lp.getEntries()[idx] : null);
		         fragment.showThemeDialog();	        		
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
	        // Returns true even after an exception, so newValue is still stored.
	        return true;
	    }
}
