/*
 * Opens the settings screen through the drawer and checks the summaries its preferences show.
 * These are the theme name, the update_times value, the stored or bundled batch version, and the
 * app's version name. It then feeds a theme change straight to the preference's listener and
 * follows the restart prompt to a SplashActivity start.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, its summaries and the theme change with its restart prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private PreferenceFragment open(HomeActivity home) throws Exception {
        Steps.drawer(home, R.id.action_settings);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The drawer item only records a start. So SettingsActivity is built from that intent, and
        // its framework PreferenceFragment is looked up in R.id.container.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        App.settle();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void settingsShowSummariesAndAThemeChangeOffersARestart() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        // This is set before the screen opens, so the summary has to come from the stored value.
        AppUtils.setStringPref("update_times", "3");
        PreferenceFragment fragment = open(home);

        ListPreference themes = (ListPreference) fragment.findPreference("themes");
        // With no theme stored, the summary is the first entry.
        assertEquals(themes.getEntries()[0], themes.getSummary());
        assertEquals("3", fragment.findPreference("update_times").getSummary());
        assertEquals(String.valueOf(AppUtils.getIntPref("p_version", 0)),
                fragment.findPreference("batch_ver").getSummary());
        assertEquals(home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName,
                fragment.findPreference("app_ver").getSummary());

        // picking the second theme stores it, shows it and asks to restart
        themes.getOnPreferenceChangeListener().onPreferenceChange(themes, "1");
        // Calling the listener directly skips the list dialog. The assert expects that call alone
        // to store "1".
        assertEquals("1", AppUtils.getStringPref("themes", "0"));
        assertEquals(themes.getEntries()[1], themes.getSummary());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        // The positive button finishes settings and starts SplashActivity, so the app relaunches
        // through its entry screen.
        assertTrue(fragment.getActivity().isFinishing());
        Intent restart = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void batchVersionFallsBackToTheBundledOne() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        // Removing p_version from the default shared preferences file makes the summary fall back
        // to the R.integer.p_version resource.
        AppUtils.context.getSharedPreferences(home.getPackageName() + "_preferences", 0).edit().remove("p_version").commit();
        PreferenceFragment fragment = open(home);
        assertEquals(String.valueOf(home.getResources().getInteger(R.integer.p_version)),
                fragment.findPreference("batch_ver").getSummary());
    }
}
