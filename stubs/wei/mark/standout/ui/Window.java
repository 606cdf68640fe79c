// Stand-in for the StandOut floating-window library: the frame that holds one floating window.
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class Window extends FrameLayout {
    /** The current gesture, in raw screen coordinates. */
    public final TouchInfo touchInfo = new TouchInfo();

    public Window(Context context) {
        super(context);
    }

    public static class TouchInfo {
        /** Where the gesture went down. */
        public int firstX, firstY;
        /** The latest event. */
        public int lastX, lastY;
    }
}
