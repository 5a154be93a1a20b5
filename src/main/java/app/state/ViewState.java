/*
 * Mutable enabled, visible and locked flags for one UI element, all false by default; the two-flag
 * constructor leaves locked false.
 */
package app.state;

/**
 * Holds the states of a view element in the user interface.
 */
public class ViewState {

    private boolean enabled = false;
    private boolean visible = false;
    private boolean locked = false;

    /**
     * Idle means all three flags are false; any one flag being set makes the element non-idle.
     */
    public boolean isIdle() {
        return !enabled && !visible && !locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ViewState() {
    }

    public ViewState(boolean enabled, boolean visible) {
        this(enabled, visible, false);
    }

    public ViewState(boolean enabled, boolean visible, boolean locked) {
        this.enabled = enabled;
        this.visible = visible;
        this.locked = locked;
    }
}
