package theme.typany.com.themepkg.Utils;

/**
 * Usage events that EventTracker sends to the API host.
 */
public enum ButtonEvent {
    /**
     * The name() of each constant is what is sent, so renaming one changes the events.
     */
    APPLY, DOWNLOAD, UPDATE, SHARE, KEYBOARD_INSTALLED, KEYBOARD_NOT_INSTALLED
}
