/*
 * Summary updater for preferences that derives the shown text from the incoming value according to
 * the preference's type. It returns true in every case, so the change is always accepted and
 * stored.
 */
package com.pelridex.msg.fragment;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

/**
 * Shows a preference's value as its summary: a list entry's label, a ringtone's title (empty for
 * silent), or the value itself.
 */
class PreferenceValueListener implements android.preference.Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// A null value throws NullPointerException here.
		String stringValue = value.toString();
		if (preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference) preference;
			int index = listPreference.findIndexOfValue(stringValue);
			// A value that is not among the list's entry values gives index -1, which clears the
			// summary.
			preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
		} else if (preference instanceof RingtonePreference) {
			if (stringValue.isEmpty()) {
				preference.setSummary("");
			} else {
				Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
				// getRingtone returns null for a URI it cannot resolve, and that clears the
				// summary.
				preference.setSummary(ringtone == null ? null : ringtone.getTitle(preference.getContext()));
			}
		} else {
			preference.setSummary(stringValue);
		}
		return true;
	}
}
