/*
 * Entry activity: a fresh start adds the settings fragment as the whole content, and each creation
 * asks StandOut to show the robot window unless the saved flag is false.
 */
package com.caltaria.easyrambooster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import wei.mark.standout.StandOutWindow;

/**
 * The start: shows the settings and, while the floating robot is enabled, the robot window.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; after recreation the fragment manager restores the
        // fragment, so adding here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new settingsFragment())
                    .commit();
        }
        // The flag defaults to true, so the robot shows until false is saved.
        if (getSharedPreferences("com.caltaria.easyrambooster", Context.MODE_PRIVATE).getBoolean("isfloatactive", true)) {
            StandOutWindow.show(this, hyperRobot.class, StandOutWindow.DEFAULT_ID);
        }
    }
}
