// Stand-in for the B4A runtime's ActivityWrapper: the activity's own panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	/**
	 * eventName is ignored here, unlike B4A, which raises the activity's events by it.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
	}
}
