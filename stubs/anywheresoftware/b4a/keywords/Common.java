// Stand-in for the B4A runtime's Common: the keywords that the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

@SuppressWarnings("deprecation")
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Green = android.graphics.Color.GREEN;
		public static final int White = android.graphics.Color.WHITE;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT;
	}

	public static class LayoutValues {
		final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels, metrics.heightPixels) / (160 * metrics.density);
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	/** A percentage of the activity's height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	/**
	 * This stub returns as soon as the dialog is shown, unlike B4A's Msgbox, which holds the
	 * calling code until the user closes it.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		Msgbox.show(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
