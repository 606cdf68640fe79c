/*
 * Tests MyGcmListenerService by delivering one message at a time through deliver and checking the
 * single notification it posts. The title must be the app name and the text the message. The
 * content intent must open MainActivity with command "Open_TV_From_Push". The ddspid extra must
 * become both the request code and param_value, with 0 and an empty string when it is absent. A
 * second test repeats the title and request-code checks with SDK_INT forced below Jelly Bean.
 */
package com.caltaria.easyrambooster.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.caltaria.easyrambooster.MainActivity;
import com.caltaria.easyrambooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messagePostsANotificationThatOpensMainActivity() {
        Notification notification = deliver("hello", "42");
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowPendingIntent opens = shadowOf(notification.contentIntent);
        // The string "42" is expected to arrive as the int request code 42.
        assertEquals(42, opens.getRequestCode());
        Intent intent = opens.getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Open_TV_From_Push", intent.getStringExtra("command"));
        assertEquals("42", intent.getStringExtra("param_value"));

        // Without ddspid, the request code is expected to fall back to 0 and param_value to ""
        // rather than null.
        opens = shadowOf(deliver("no id", null).contentIntent);
        assertEquals(0, opens.getRequestCode());
        assertEquals("", opens.getSavedIntent().getStringExtra("param_value"));
    }

    @Test
    public void belowJellyBeanTheNotificationHasTitleAndOpensMainActivity() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field the test can rewrite, so the service's older-platform branch
        // runs as on API 15.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
        try {
            Notification notification = deliver("hello", "7");
            assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(7, shadowOf(notification.contentIntent).getRequestCode());
        } finally {
            // The finally block puts the real value back even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Posts one message and returns the only notification then present.
     */
    private Notification deliver(String message, String ddspid) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications from earlier calls, so the size check sees only this message's
        // notification.
        manager.cancelAll();
        // The extras imitate what GCM hands the service: the sender under "from" and the data
        // under the other keys.
        Intent intent = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", "1234567890")
                .putExtra("message", message);
        if (ddspid != null) {
            intent.putExtra("ddspid", ddspid);
        }
        // startCommand runs onStartCommand, which removes "from" from the extras and passes the
        // rest to onMessageReceived.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Fails if the message posted no notification or more than one.
        assertEquals(1, posted.size());
        return posted.get(0);
    }
}
