/*
 * Starts the app and holds the settings that the other modules share. onCreate sets the device
 * scale, wraps a BALayout in a BA, loads frminicio into it and at once starts frmtomamuestra.
 * _process_globals reads the database host, user, password and port from resources and creates the
 * connector without initializing it. initializeProcessGlobals runs it once, together with the
 * process globals of starter and frmtomamuestra, in that order. Until then these fields keep their
 * defaults: null, empty strings and port 0.
 */
package evvonia.Citologias;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The launcher: shows frminicio and opens frmtomamuestra. Holds the process globals that the other
 * modules read.
 */
public class main extends Activity {
    private static boolean processGlobalsRun = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		BALayout layout = new BALayout(this);
		setContentView(layout);
		BA activityBA = new BA(this, layout, null, "evvonia.Citologias", "evvonia.Citologias.main");
        ActivityWrapper _activity = new ActivityWrapper(activityBA, "activity");
		try {
			// A layout that fails to load is rethrown unchecked, which stops onCreate.
			_activity.LoadLayout("frminicio", activityBA);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		startActivity(new Intent(this, frmtomamuestra.class));
	}

/**
 * Runs the process globals of every module, once per process.
 */
public static void initializeProcessGlobals() {
    // Later calls return at once, so a connector that a test has re-initialized is not replaced.
    if (processGlobalsRun)
        return;
    processGlobalsRun = true;
    try {
        main._process_globals();
        starter._process_globals();
        frmtomamuestra._process_globals();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static db.b4amariadb.mariadbconnector _mysqlconnection = null;
public static String _mysqlip = "";
public static String _mysqluser = "";
public static String _mysqlpass = "";
public static int _mysqlport = 0;
public static String  _process_globals() throws Exception{
// The server comes from the app's settings resource.
Resources res = BA.applicationContext.getResources();
_mysqlconnection = new db.b4amariadb.mariadbconnector();
_mysqlip = res.getString(R.string.mysqlip);
_mysqluser = res.getString(R.string.mysqluser);
_mysqlpass = res.getString(R.string.mysqlpass);
_mysqlport = res.getInteger(R.integer.mysqlport);
return "";
}
}
