/*
 * Settings screen: applies the theme, points AppUtils' shared context and app at this activity,
 * installs the toolbar as action bar with an up arrow, and places NotificationSettingsFragment in
 * the container.
 */
package com.pelridex.msg;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.pelridex.msg.fragment.NotificationSettingsFragment;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.ThemeManager;

public class SettingsActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
        AppUtils.context = this;
        AppUtils.app = (UILApplication) getApplication();
        this.setContentView(R.layout.activity_sett);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        NotificationSettingsFragment settingsFragment = new NotificationSettingsFragment();
        // This is the platform FragmentManager, so NotificationSettingsFragment has to be an
        // android.app.Fragment and not a support one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, settingsFragment);
        fragmentTransaction.commit();
    }


}
