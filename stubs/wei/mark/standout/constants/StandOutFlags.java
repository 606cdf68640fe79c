// Stand-in for the StandOut floating-window library: the flags that this app sets.
package wei.mark.standout.constants;

public class StandOutFlags {
    /** Touches on the window's body go to onTouchHandleMove, which drags the window. */
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    /** The window never takes focus. */
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
}
