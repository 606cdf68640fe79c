/*
 * Tests the robot window that hyperRobot shows through StandOut. After MainActivity queues the
 * show intent, the service is run by hand and must add one 250 by 300 window holding a single
 * child. Touches are sent straight to that window. A real drag must move it by the finger's offset
 * without opening anything, while a gesture ending where it began must start MainActivity in a new
 * task. The intent behind the foreground notification must then close the window.
 */
package com.caltaria.easyrambooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class hyperRobotTest {

    @Test
    public void robotWindowDragsOpensTheAppOnATapAndClosesFromItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        Robolectric.buildActivity(MainActivity.class).setup();
        int activityViews = windows.getViews().size();
        ServiceController<hyperRobot> robot = Robolectric.buildService(hyperRobot.class,
                shadowApp.getNextStartedService()).create().startCommand(0, 1);

        assertEquals(activityViews + 1, windows.getViews().size());
        // The robot's window is the first view added after the activity's own, so it sits at index
        // activityViews.
        Window window = (Window) windows.getViews().get(activityViews);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(250, params.width);
        assertEquals(300, params.height);
        assertEquals(1, window.getChildCount());

        // The finger moves 30 right and 50 down, and the asserts expect x 30 and y 50, so the
        // window is expected to start at the top left.
        touch(window, MotionEvent.ACTION_DOWN, 100, 100);
        touch(window, MotionEvent.ACTION_MOVE, 130, 150);
        touch(window, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30, params.x);
        assertEquals(50, params.y);
        // A drag that ends away from its start must not count as a tap.
        assertNull(shadowApp.getNextStartedActivity());

        // a drag that ends back where it began counts as a tap
        touch(window, MotionEvent.ACTION_DOWN, 130, 150);
        touch(window, MotionEvent.ACTION_MOVE, 160, 150);
        touch(window, MotionEvent.ACTION_MOVE, 130, 150);
        touch(window, MotionEvent.ACTION_UP, 130, 150);
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The content intent is a service PendingIntent. Its saved intent is replayed on the
        // running service as a second command.
        Intent close = shadowOf(shadowOf(robot.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        robot.withIntent(close).startCommand(0, 2);
        assertEquals(activityViews, windows.getViews().size());
    }

    private static void touch(Window window, int action, float x, float y) {
        // With no offset applied, the raw coordinates the drag code reads equal x and y.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
