// Stand-in for the StandOut floating-window library, written from this app's calls: a service
// that shows windows over other apps, runs in the foreground with a persistent notification
// while any is shown, and drags a window whose body is touched.
package wei.mark.standout;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
    public static final int DEFAULT_ID = 0;
    private static final String ACTION_SHOW = "wei.mark.standout.SHOW";
    private static final String ACTION_CLOSE = "wei.mark.standout.CLOSE";
    private static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";

    private final SparseArray<Window> windows = new SparseArray<Window>();
    // where the dragged window stood when the gesture went down
    private int downX, downY;

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createAndAttachView(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public abstract String getPersistentNotificationMessage(int id);

    public abstract Intent getPersistentNotificationIntent(int id);

    public int getFlags(int id) {
        return 0;
    }

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(intent(context, cls, ACTION_SHOW, id));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(intent(context, cls, ACTION_CLOSE_ALL, DEFAULT_ID));
    }

    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return intent(context, cls, ACTION_CLOSE, id);
    }

    private static Intent intent(Context context, Class<? extends StandOutWindow> cls, String action, int id) {
        return new Intent(context, cls).setAction(action).putExtra("id", id);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int id = intent.getIntExtra("id", DEFAULT_ID);
        if (ACTION_SHOW.equals(intent.getAction())) {
            showWindow(id);
        } else if (ACTION_CLOSE.equals(intent.getAction())) {
            closeWindow(id);
        } else if (ACTION_CLOSE_ALL.equals(intent.getAction())) {
            while (windows.size() > 0) {
                closeWindow(windows.keyAt(0));
            }
        }
        if (windows.size() == 0) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showWindow(final int id) {
        if (windows.get(id) != null) {
            return;
        }
        final Window window = new Window(this);
        windows.put(id, window);
        createAndAttachView(id, window);
        StandOutLayoutParams params = getParams(id, window);
        if ((getFlags(id) & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if ((getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
            window.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    window.touchInfo.lastX = (int) event.getRawX();
                    window.touchInfo.lastY = (int) event.getRawY();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        window.touchInfo.firstX = window.touchInfo.lastX;
                        window.touchInfo.firstY = window.touchInfo.lastY;
                    }
                    return onTouchHandleMove(id, window, view, event);
                }
            });
        }
        windowManager().addView(window, params);

        Notification notification = new Notification.Builder(this)
                .setSmallIcon(getAppIcon())
                .setContentTitle(getAppName())
                .setContentText(getPersistentNotificationMessage(id))
                .setContentIntent(PendingIntent.getService(this, id,
                        getPersistentNotificationIntent(id), 0))
                .build();
        startForeground(id + 1, notification);
    }

    private void closeWindow(int id) {
        Window window = windows.get(id);
        if (window != null) {
            windows.remove(id);
            windowManager().removeView(window);
        }
    }

    /** Moves the window with the finger. */
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event) {
        StandOutLayoutParams params = (StandOutLayoutParams) window.getLayoutParams();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = params.x;
            downY = params.y;
        }
        params.x = downX + window.touchInfo.lastX - window.touchInfo.firstX;
        params.y = downY + window.touchInfo.lastY - window.touchInfo.firstY;
        windowManager().updateViewLayout(window, params);
        return true;
    }

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    /** An overlay window of the given size; Integer.MIN_VALUE places it at the top left. */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
            super(w, h, TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP | Gravity.LEFT;
            x = xpos == Integer.MIN_VALUE ? 0 : xpos;
            y = ypos == Integer.MIN_VALUE ? 0 : ypos;
        }
    }
}
