/*
 * Floating overlay window run through the StandOut library. It inflates the hyperrobot layout into
 * a 250 by 300 window that can be dragged by its body and does not take focus. Its persistent
 * notification closes the window by id. The touch handler tells a tap from a drag and opens
 * MainActivity only on a tap, while still passing every event to the library so dragging keeps
 * working.
 */
package com.caltaria.easyrambooster;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class hyperRobot extends StandOutWindow {
    /**
     * Touch position recorded at ACTION_DOWN for the current gesture.
     */
    int cur_X;
    int cur_Y;
    /**
     * True once the pointer has left its first position in the current gesture; reset on both down
     * and up.
     */
    boolean moved=false;
    @Override
    public String getAppName() {
        return "hyperRobot";
    }

    @Override
    
    public int getAppIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hyperrobot, frame, true);
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        return new StandOutLayoutParams(id, 250, 300,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public int getFlags(int id) {
        return super.getFlags(id)
                | StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE
                ;
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return "Click to close the SimpleWindow";
    }

    @Override
    public Intent getPersistentNotificationIntent(int id) {
        // Tapping the persistent notification sends the library's close intent for this window id.
        return StandOutWindow.getCloseIntent(this, hyperRobot.class, id);
    }

    @Override
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                cur_X = window.touchInfo.lastX;
                cur_Y = window.touchInfo.lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the latest position with the gesture's first one. For example, first
                // (100,200) and last (100,200) counts as not moved, while last (103,200) counts as
                // moved. A drag that returns exactly to its start point clears the flag, so
                // lifting there counts as a tap.
                if(window.touchInfo.lastX == window.touchInfo.firstX &&
                        window.touchInfo.lastY == window.touchInfo.firstY) {
                    moved = false;
                }else{
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                // a tap without dragging opens the main screen
                if(!moved) {
                    Intent i = new Intent(window.getContext(),MainActivity.class);
                    // Starting an activity from outside an Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    window.getContext().startActivity(i);
                }
                moved = false;

                break;
        }
        // Always delegates so the library still moves the window; tap detection only adds
        // behaviour on top.
        return super.onTouchHandleMove(id, window, view, event);
    }
}
