// Stand-in for the B4A runtime's Msgbox: keeps the dialogs that Common opened, so that a pausing
// activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public static void show(Dialog dialog) {
		dialogs.add(dialog);
		dialog.setOnDismissListener(d -> dialogs.remove(d));
		dialog.show();
	}

	public static void dismiss(boolean all) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(dialogs))
			d.dismiss();
	}
}
