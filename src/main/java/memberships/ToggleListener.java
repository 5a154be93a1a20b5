/*
 * Callback reporting the new on or off state of a toggle.
 */
package memberships;

public interface ToggleListener {
	public void onStateChanged(boolean state);
}
