/*
 * Settings screen for notifications, theme and version info: onCreate(Bundle) inflates
 * pref_notification2, and onCreateView() then looks up its keys. The ringtone and update-time
 * preferences share the static listener, while theme changes go to ThemeChangeListener, which
 * saves the value and calls showThemeDialog() to offer a restart.
 */
package com.pelridex.msg.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

public class NotificationSettingsFragment extends PreferenceFragment
{
    /**
     * Static and package-visible so ThemeChangeListener can reuse it for the theme preference.
     */
    static android.preference.Preference.OnPreferenceChangeListener changeListener = new PreferenceValueListener();

    public NotificationSettingsFragment()
    {
    }

    private static void bindPreference(Preference preference)
    {
		try
		{
	        preference.setOnPreferenceChangeListener(changeListener);
			// Runs the listener once by hand with the stored string, or "" when unset, so it sees
			// the current value before any change; any exception, including one from a null
			// preference, is only logged.
			changeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
		}
		catch(Exception e)
		{
	        e.printStackTrace();			
		}
    }

    private void setupPreferences()
    {
        PreferenceCategory category = new PreferenceCategory(getActivity());
        category.setTitle(R.string.pref_header_notifications);
        
        bindPreference(findPreference("notifications_new_message_ringtone"));
        bindPreference(findPreference("update_times"));
        final ListPreference themeLP = (ListPreference)findPreference("themes");
        // Reads the saved theme with default "0"; a value missing from the list gives index -1 and
        // a null summary.
        int idx = themeLP.findIndexOfValue(AppUtils.getStringPref("themes","0"));
        themeLP.setSummary(idx >= 0 ? themeLP.getEntries()[idx] : null);
        themeLP.setOnPreferenceChangeListener(new ThemeChangeListener(this));
        
        Preference versionPref = findPreference("app_ver");
    	try
    	{
    		// The version lookup has its own catch, so a failure here still lets the batch version
    		// below be set.
    		versionPref.setSummary(getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName() , 0).versionName);
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	} 
    	
        Preference batchVersionPref = findPreference("batch_ver");
    	try
    	{
    		// Shows the stored p_version int, falling back to the R.integer.p_version resource.
    		batchVersionPref.setSummary(Integer.toString(AppUtils.getIntPref(getActivity(), "p_version", getResources().getInteger(R.integer.p_version))));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}    	
    }

   
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_notification2);
	}


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // onCreate(Bundle) has already added the preferences; any exception stops the rest of
        // setup, but the view is still returned.
        try{
        	setupPreferences();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
		return rootView;
	}
	/**
	 * Called by ThemeChangeListener after the new theme is saved; yes restarts the app and no only
	 * dismisses.
	 */
	final void showThemeDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());			
		builder.setMessage(getActivity().getResources().getString(R.string.theme_change_confirm))
		.setTitle(getActivity().getResources().getString(R.string.pref_theme_title))		
		.setPositiveButton(getActivity().getResources().getString(R.string.dialog_yes), new RestartClickListener(this))
		.setNegativeButton(getActivity().getResources().getString(R.string.dialog_no), new DismissClickListener(this));

		builder.create().show();		
	}
}
