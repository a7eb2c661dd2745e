// Stand-in for the B4A runtime's ServiceHelper: this app's starter module is not a service, so
// there is nothing to wait for and the activity goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: the caller runs its own continuation. */
		public static boolean startFromActivity(BA ba, Runnable continuation, boolean fromService) {
			return true;
		}
	}
}
