/*
 * Checks the floating-robot switch across two launches of MainActivity. The first launch must show
 * the box checked and queue a start of hyperRobot, which the test runs by hand to see one window
 * added. Clicking the box must save false and queue a command that removes the window. A second
 * launch must show the box unchecked and start no service.
 */
package com.caltaria.easyrambooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void checkboxSavesThePreferenceAndShowsOrClosesTheRobot() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = first.findViewById(R.id.chkfloatingrobotactive);
        assertTrue(box.isChecked());
        // Views the activity attached itself, the baseline the robot's window is counted against.
        int activityViews = windows.getViews().size();
        Intent show = shadowApp.getNextStartedService();
        assertEquals(hyperRobot.class.getName(), show.getComponent().getClassName());
        // Robolectric only records startService calls, so the service is built and fed the
        // recorded intent by hand.
        ServiceController<hyperRobot> robot = Robolectric.buildService(hyperRobot.class, show).create().startCommand(0, 1);
        assertEquals(activityViews + 1, windows.getViews().size());

        box.performClick();
        assertFalse(app.getSharedPreferences("com.caltaria.easyrambooster", Context.MODE_PRIVATE)
                .getBoolean("isfloatactive", true));
        // The intent queued by the click goes to the same service instance as a second command,
        // with startId 2.
        robot.withIntent(shadowApp.getNextStartedService()).startCommand(0, 2);
        assertEquals(activityViews, windows.getViews().size());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(((CheckBox) second.findViewById(R.id.chkfloatingrobotactive)).isChecked());
        // Nothing is queued: with the flag false, onCreate never calls show.
        assertNull(shadowApp.getNextStartedService());
    }
}
