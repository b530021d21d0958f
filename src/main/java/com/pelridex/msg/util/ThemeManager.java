package com.pelridex.msg.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.pelridex.msg.R;

/**
 * Manages the theme of the given {@link android.app.Activity}.
 */
public class ThemeManager {
    // The current theme used by the activities.
    private static int currentTheme = 0;

    /**
     * Gets the resource id of the current theme.
     *
     * @return int the theme id
     */
    public static int getThemeResId() {

        // Any value outside 0–2 falls back to Theme_Day.
        int themeResId = R.style.Theme_Day;

        switch (currentTheme) {
            case 0:
                themeResId = R.style.Theme_Day;
                break;
            case 1:
                themeResId = R.style.Theme_Night;
                break;
            case 2:
                themeResId = R.style.Theme_Normal;
                break;
        }

        return themeResId;
    }

    /**
     * Call this in the {@link android.app.Activity#onCreate} method before the
     * {@link android.app.Activity#setContentView} method.
     *
     * @param activity the activity to apply the theme to
     */
    public static void applyTheme(Activity activity) {

        try {
            // The themes preference is stored as a string, "0" by default. An unparsable value
            // leaves currentTheme unchanged.
            currentTheme = Integer.parseInt(AppUtils.getStringPref("themes", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Values outside 0–2 call no setTheme, so the activity keeps its declared theme.
        switch (currentTheme) {
            case 0:
                activity.setTheme(R.style.Theme_Day);
                break;
            case 1:
                activity.setTheme(R.style.Theme_Night);
                break;
            case 2:
                activity.setTheme(R.style.Theme_Normal);
                break;
        }

        Window window = activity.getWindow();

        // Translucent status is cleared so that the status bar colour set below is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later this flag is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(AppUtils.getThemeColor(R.attr.colorPrimaryDark));
        }
    }

    /**
     * Changes the theme of the application.
     *
     * @param theme the theme to use.
     */
    public static void setTheme(Activity activity, int theme) {
        // Stored as a string because applyTheme parses it back with Integer.parseInt.
        currentTheme = theme;
        AppUtils.setStringPref("themes", Integer.toString(theme));
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
