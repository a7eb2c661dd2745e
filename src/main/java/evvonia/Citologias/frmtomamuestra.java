/*
 * Runs a screen that lists sample records from tablacitologias, loads one chosen record into a
 * form, and saves the form back, marking the record attended. The Android lifecycle, menu and key
 * callbacks are passed to a BA event runtime, which calls the static underscore handlers by name.
 * Database calls go through main's shared MariaDB connection and return through handlers named
 * after the tag given to each call: "query" fills the list, "LoadPac" fills the form, and
 * "updatesingle" reports a save. The static fields _aspectocuello, _nocumple and _idcito carry the
 * chosen record and the radio choices from loading to saving, so a list item must be picked before
 * Save writes anything useful.
 */
package evvonia.Citologias;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance acts at a time: the static handlers reach views through mostCurrent, so they
 * only work while an instance is created and not paused.
 */
public class frmtomamuestra extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so while the screen is paused it is
	 * null and the handlers below that dereference it cannot run.
	 */
	public static frmtomamuestra mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout, and blocks a second pass of
	 * afterFirstLayout for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run; it decides whether processBA
	 * is built and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies of the screen are not kept.
     */
    public static WeakReference<Activity> previousOne;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// processBA is static, so it is built once per process and survives later recreations
			// of the activity.
			processBA = new BA(this.getApplicationContext(), null, null, "evvonia.Citologias", "evvonia.Citologias.frmtomamuestra");
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored once so that BA layouts can convert between dip and
	        // pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be cleared, and the check against this avoids
			// finishing the new instance itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmtomamuestra).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // No activity BA exists until afterFirstLayout sets a weak reference to it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper, which may run it itself; it is posted here only when
        // the call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Views cannot be sized until Android has measured the root layout, so this runnable polls for
	 * that before the event code runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means no layout pass has happened yet, so the check is retried every 5 ms
			// until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root keeps that size from now
			// on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; only the current
        // one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "evvonia.Citologias", "evvonia.Citologias.frmtomamuestra");
        
        // Other code reaches the activity BA through this weak reference, so it does not keep a
        // finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are restarted at 0 for each newly built screen.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the event code runs elsewhere, so the create data is sent as events and
        // the wrapper is rebuilt for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "evvonia.Citologias.frmtomamuestra", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // main's process globals and then this screen's _globals must run before activity_create,
        // because activity_create uses the wrappers that _globals makes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmtomamuestra) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen true once, so later recreations pass false
		// and skip the connection setup.
		isFirst = false;
		// activity_create may lead to a pause that clears mostCurrent; then resume is not raised
		// here, and a later onResume raises it through ResumeMessage.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmtomamuestra) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on HONEYCOMB and later, so menu items
        // added during activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is made on the first add; while it is null, onCreateOptionsMenu shows no menu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on only when the event code handles its click;
            // any reflection failure is logged and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu, and the items added through addMenuItem
        // are then not shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is handled here because it arrives through onOptionsItemSelected and not
    // through a per-item listener.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmtomamuestra.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before the event code sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keypress exists is looked up once per instance and cached in
		// onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On JELLY_BEAN_MR2 and later the back key is consumed at once and its event runs on a
            // later handler turn; the handler result then decides whether the activity finishes.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled at once, and the result decides whether the key still
                // goes to Android.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null result, from a handler that returns nothing, counts as consumed, like true.
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup follows the same rule as key presses: null or true consumes the key, and
		// false passes it to Android.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it and not the intent that
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout runs, so a pause during the first layout wait
        // raises no events.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (frmtomamuestra) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops ResumeMessage runnables that are still queued from acting on
        // a paused screen.
        mostCurrent = null;
        // An instance paused without finishing is kept so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event runs on a later handler turn, through ResumeMessage, and not inside
        	// onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			// The message is dropped if the screen paused again, or another instance became
			// current, before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmtomamuestra) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			  android.content.Intent data) {
		// The BA runtime sends the result to whichever call started the other activity; the hook
		// gets only the two codes and not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and puts a fresh wrapper into each view
		// field.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Only the first permission and its result reach activity_permissionresult, and a grantResults
 * value of PERMISSION_GRANTED becomes true. An empty request, as when it is cancelled, is
 * reported as "" and false.
 */
public void onRequestPermissionsResult(int requestCode, String permissions[],
	    int[] grantResults) {
	Object[] o;
	if (permissions.length > 0)
	    o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
	else
		o = new Object[] {"", false};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	
}

public static void initializeProcessGlobals() {
             try {
                // main's initializeProcessGlobals is found by reflection from the package name;
                // any failure is rethrown unchecked and stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
/**
 * Text of the chosen cervix aspect; set by the aspect radio handlers and by _loadpac_update, and
 * written to aspectocue on save.
 */
public static String _aspectocuello = "";
/**
 * Text of the chosen no-result option; set by three radio handlers and by _loadpac_update, and
 * written to sinresulta on save.
 */
public static String _nocumple = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtfechaactual = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvlistapacientes = null;
public static String _sqllista = "";
/**
 * id of the record loaded by _loadpac_update; _btnguardar_click uses it to pick which record is
 * updated, and it is 0 until a record is loaded.
 */
public static int _idcito = 0;
public de.amberhome.objects.appcompat.ACCheckBoxWrapper _okverall = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpaciente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnhc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbledad = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrausente = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrsano = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acratrofico = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrcongestivo = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrulcerado = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrpolipo = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrmasa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnguardar = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrinadecuada = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrpatologia = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acrcancelado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsalir = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _acobservaciones = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtconsecutivo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllistado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlista = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesquema = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplanifica = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfum = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblembarazo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresultadoucit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfuc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbla = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblg = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblcauteriza = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblconizacion = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblvaporizacion = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblhisterectomia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblradioterapia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lblcrioterapia = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnclosepnl = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svprincipal = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnactualizar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnbuscar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtbuscarcc = null;
public com.rootsoft.rspopupmenu.RSPopupMenu _popupmenu = null;
public b4a.example.dateutils _dateutils = null;
public evvonia.Citologias.main _main = null;
public evvonia.Citologias.starter _starter = null;
/**
 * Each aspect radio handler changes _aspectocuello only when its button becomes checked, so
 * unchecking, as _clearctrl does, leaves the text as it was.
 */
public static String  _acratrofico_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acratrofico.getChecked()==Common.True) { 
_aspectocuello = "ATROFICO";
 };
return "";
}
public static String  _acrausente_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrausente.getChecked()==Common.True) { 
_aspectocuello = "AUSENTE";
 };
return "";
}
/**
 * The three no-result handlers work the same way on _nocumple; their texts are the ones
 * _loadpac_update lower-cases and matches to restore a selection.
 */
public static String  _acrcancelado_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrcancelado.getChecked()==Common.True) { 
_nocumple = "Cancelada";
 };
return "";
}
public static String  _acrcongestivo_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrcongestivo.getChecked()==Common.True) { 
_aspectocuello = "CONGESTIVO";
 };
return "";
}
public static String  _acrinadecuada_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrinadecuada.getChecked()==Common.True) { 
_nocumple = "Inadecuada(Para Repetir)";
 };
return "";
}
public static String  _acrmasa_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrmasa.getChecked()==Common.True) { 
_aspectocuello = "MASA";
 };
return "";
}
public static String  _acrpatologia_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrpatologia.getChecked()==Common.True) { 
_nocumple = "Envio a Patología";
 };
return "";
}
public static String  _acrpolipo_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrpolipo.getChecked()==Common.True) { 
_aspectocuello = "POLIPO";
 };
return "";
}
public static String  _acrsano_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrsano.getChecked()==Common.True) { 
_aspectocuello = "SANO";
 };
return "";
}
public static String  _acrulcerado_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._acrulcerado.getChecked()==Common.True) { 
_aspectocuello = "ULCERADO";
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// frmScroll holds the scroll view, and frmtomamuestra is then loaded into the scroll view's inner
// panel.
mostCurrent._activity.LoadLayout("frmScroll",mostCurrent.activityBA);
// Larger screens get a shorter scroll panel
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>4.5) { 
mostCurrent._svprincipal.getPanel().LoadLayout("frmtomamuestra",mostCurrent.activityBA);
mostCurrent._svprincipal.getPanel().setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
mostCurrent._svprincipal.getPanel().LoadLayout("frmtomamuestra",mostCurrent.activityBA);
mostCurrent._svprincipal.getPanel().setHeight(Common.PerYToCurrent((float) (140),mostCurrent.activityBA));
 };
// The date field text becomes the fechacit literal in every date query, so this format has to
// match how fechacit is stored; days below 10 get no leading zero.
DateTime.setDateFormat("yyyy-MM-d");
mostCurrent._txtfechaactual.setText((Object)(DateTime.Date(DateTime.getNow())));
// The connection lives in main, so it is set up only on the first create of the process and is
// reused when the screen is recreated.
if (_firsttime==Common.True) { 
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .Initialize(main._mysqlip /*String*/ ,"evvonia_lcc",main._mysqluser /*String*/ ,main._mysqlpass /*String*/ ,main._mysqlport /*int*/ );
 };
// Styles the first and second label of the list's two-line item layout; _lbl is left pointing at
// the second label, whose color _query_update sets.
mostCurrent._lbl = mostCurrent._lvlistapacientes.getTwoLinesLayout().Label;
mostCurrent._lbl.setTextSize((float) (16));
mostCurrent._lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl = mostCurrent._lvlistapacientes.getTwoLinesLayout().SecondLabel;
mostCurrent._lbl.setTextSize((float) (12));
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._btnguardar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (87),(int) (35)));
mostCurrent._btnlista.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (192),(int) (0)));
mostCurrent._btnsalir.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (0),(int) (0)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Reloads today's waiting records; the rows come back through _query_update.
 */
public static String  _btnactualizar_click() throws Exception{
mostCurrent._lvlistapacientes.Clear();
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE fechacit='"+_sqlescape(mostCurrent._txtfechaactual.getText())+"' AND estado='1-EN ESPERA' ORDER BY turno");
return "";
}
public static String  _btnbuscar_click() throws Exception{
mostCurrent._lvlistapacientes.Clear();
// The search text is read into the query before the field is cleared, so the two lines cannot be
// swapped.
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE numerohistoria='"+_sqlescape(mostCurrent._txtbuscarcc.getText())+"'  ORDER BY fechacit ASC");
mostCurrent._txtbuscarcc.setText((Object)(""));
return "";
}
public static String  _btnclosepnl_click() throws Exception{
mostCurrent._pnllistado.setVisible(Common.False);
return "";
}
public static String  _btnguardar_click() throws Exception{
// Saves the form into the record loaded last (_idcito) and sets estado to 2-atendido; every text
// value goes through _sqlescape, and the result arrives in _updatesingle_complete or
// _updatesingle_error.
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecNonQuery(processBA,"updatesingle","update tablacitologias set aspectocue='"+_sqlescape(_aspectocuello)+"', sinresulta='"+_sqlescape(_nocumple)+"', estado='2-atendido', otrosaspectocuello='"+_sqlescape(mostCurrent._acobservaciones.getText())+"', fechaccu='"+_sqlescape(mostCurrent._lblcauteriza.getText())+"', fechacoc='"+_sqlescape(mostCurrent._lblconizacion.getText())+"', fechavap='"+_sqlescape(mostCurrent._lblvaporizacion.getText())+"', fechahis='"+_sqlescape(mostCurrent._lblhisterectomia.getText())+"', fecharad='"+_sqlescape(mostCurrent._lblradioterapia.getText())+"', fechacri='"+_sqlescape(mostCurrent._lblcrioterapia.getText())+"' where id = "+BA.NumberToString(_idcito));
return "";
}
public static String  _btnlista_click() throws Exception{
mostCurrent._lvlistapacientes.Clear();
// Runs the same query as _btnactualizar_click and also shows the list panel.
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE fechacit='"+_sqlescape(mostCurrent._txtfechaactual.getText())+"' AND estado='1-EN ESPERA' ORDER BY turno");
mostCurrent._pnllistado.setVisible(Common.True);
return "";
}
public static String  _btnsalir_click() throws Exception{
// Ends the whole application and not just this screen.
Common.ExitApplication();
return "";
}
/**
 * Empties the form before a new record loads; _nocumple, _idcito and the notes field keep their
 * values here, and _loadpac_update overwrites them.
 */
public static String  _clearctrl() throws Exception{
mostCurrent._lblpaciente.setText((Object)(""));
mostCurrent._lblnhc.setText((Object)(""));
mostCurrent._lbledad.setText((Object)(""));
_aspectocuello = "";
mostCurrent._txtconsecutivo.setText((Object)(""));
mostCurrent._lblesquema.setText((Object)(""));
mostCurrent._lblplanifica.setText((Object)(""));
mostCurrent._lblfum.setText((Object)(""));
mostCurrent._lblembarazo.setText((Object)(""));
mostCurrent._lblfuc.setText((Object)(""));
mostCurrent._lblresultadoucit.setText((Object)(""));
mostCurrent._lblp.setText((Object)(""));
mostCurrent._lblg.setText((Object)(""));
mostCurrent._lbla.setText((Object)(""));
mostCurrent._lblcauteriza.setText((Object)(""));
mostCurrent._lblconizacion.setText((Object)(""));
mostCurrent._lblvaporizacion.setText((Object)(""));
mostCurrent._lblhisterectomia.setText((Object)(""));
mostCurrent._lblradioterapia.setText((Object)(""));
mostCurrent._lblcrioterapia.setText((Object)(""));
// Unchecking the radios does not reset the strings, because each handler acts only on a checked
// button.
mostCurrent._acrausente.setChecked(Common.False);
mostCurrent._acrsano.setChecked(Common.False);
mostCurrent._acratrofico.setChecked(Common.False);
mostCurrent._acrcongestivo.setChecked(Common.False);
mostCurrent._acrulcerado.setChecked(Common.False);
mostCurrent._acrpolipo.setChecked(Common.False);
mostCurrent._acrmasa.setChecked(Common.False);
mostCurrent._acrinadecuada.setChecked(Common.False);
mostCurrent._acrpatologia.setChecked(Common.False);
mostCurrent._acrcancelado.setChecked(Common.False);
return "";
}
/**
 * Runs from initializeGlobals before activity_create; the new wrappers stand in until
 * activity_create loads the layouts.
 */
public static String  _globals() throws Exception{
mostCurrent._lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_aspectocuello = "";
_nocumple = "";
mostCurrent._txtfechaactual = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lvlistapacientes = new anywheresoftware.b4a.objects.ListViewWrapper();
_sqllista = "";
_idcito = 0;
mostCurrent._okverall = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
mostCurrent._lblpaciente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnhc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbledad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._acrausente = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrsano = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acratrofico = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrcongestivo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrulcerado = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrpolipo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrmasa = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._btnguardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._acrinadecuada = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrpatologia = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acrcancelado = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._btnsalir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._acobservaciones = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._txtconsecutivo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllistado = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnlista = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblesquema = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblplanifica = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfum = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblembarazo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblresultadoucit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfuc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbla = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcauteriza = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblconizacion = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblvaporizacion = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblhisterectomia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblradioterapia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcrioterapia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnclosepnl = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._svprincipal = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnactualizar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnbuscar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._txtbuscarcc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._popupmenu = new com.rootsoft.rspopupmenu.RSPopupMenu();
return "";
}
public static String  _loadpac_complete(boolean _success) throws Exception{
return "";
}
/**
 * Errors while loading one record are only logged, and the form stays cleared.
 */
public static String  _loadpac_error(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_error);
return "";
}
public static String  _loadpac_update(anywheresoftware.b4a.objects.collections.Map _values) throws Exception{
// The name is shown after a ": " prefix; the history number and age are set from the raw map
// values.
mostCurrent._lblpaciente.setText((Object)(": "+BA.ObjectToString(_values.Get((Object)("paciente")))));
mostCurrent._lblnhc.setText(_values.Get((Object)("numerohistoria")));
mostCurrent._lbledad.setText(_values.Get((Object)("edad")));
// _nz turns missing values into "", so absent data shows as empty and not as null text.
_aspectocuello = _nz(BA.ObjectToString(_values.Get((Object)("aspectocue"))),"");
mostCurrent._txtconsecutivo.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("consecutiv"))),"")));
mostCurrent._lblesquema.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("esquema"))),"")));
mostCurrent._lblplanifica.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("metodo"))),"")+" "+_nz(BA.ObjectToString(_values.Get((Object)("tiempouso"))),"")));
mostCurrent._lblfum.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechaultm"))),"")));
mostCurrent._lblembarazo.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("estaemb"))),"")));
mostCurrent._lblfuc.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechaultc"))),"")));
mostCurrent._lblresultadoucit.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("resulcit"))),"")));
mostCurrent._lblp.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("npartos"))),"")));
mostCurrent._lblg.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("ngestacion"))),"")));
mostCurrent._lbla.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("nabortos"))),"")));
mostCurrent._lblcauteriza.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechaccu"))),"")));
mostCurrent._lblconizacion.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechacoc"))),"")));
mostCurrent._lblvaporizacion.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechavap"))),"")));
mostCurrent._lblhisterectomia.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechahis"))),"")));
mostCurrent._lblradioterapia.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fecharad"))),"")));
mostCurrent._lblcrioterapia.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("fechacri"))),"")));
mostCurrent._acobservaciones.setText((Object)(_nz(BA.ObjectToString(_values.Get((Object)("otrosaspectocuello"))),"")));
// The id is kept as an int for the save's WHERE clause; the map value is converted through
// BA.ObjectToNumber.
_idcito = (int)(BA.ObjectToNumber(_values.Get((Object)("id"))));
// Stored values are upper case; compare in lower case to restore the selection
switch (BA.switchObjectToInt(_aspectocuello.toLowerCase(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),"ausente","sano","atrofico","congestivo","ulcerado","polipo","masa")) {
// switchObjectToInt returns the index of the first option equal to the text, or -1 when none
// match; -1 runs no case, so the radios stay as _clearctrl left them.
case 0: {
mostCurrent._acrausente.setChecked(Common.False);
mostCurrent._acrsano.setChecked(Common.False);
mostCurrent._acratrofico.setChecked(Common.False);
mostCurrent._acrcongestivo.setChecked(Common.False);
mostCurrent._acrulcerado.setChecked(Common.False);
mostCurrent._acrpolipo.setChecked(Common.False);
mostCurrent._acrmasa.setChecked(Common.False);
 break; }
case 1: {
mostCurrent._acrausente.setChecked(Common.True);
 break; }
case 2: {
mostCurrent._acrsano.setChecked(Common.True);
 break; }
case 3: {
mostCurrent._acratrofico.setChecked(Common.True);
 break; }
case 4: {
mostCurrent._acrcongestivo.setChecked(Common.True);
 break; }
case 5: {
mostCurrent._acrulcerado.setChecked(Common.True);
 break; }
case 6: {
mostCurrent._acrpolipo.setChecked(Common.True);
 break; }
case 7: {
mostCurrent._acrmasa.setChecked(Common.True);
 break; }
}
;
// Unlike the fields above, this value does not go through _nz, so a missing value keeps its string
// form and is matched by case 0 below.
_nocumple = BA.ObjectToString(_values.Get((Object)("sinresulta")));
// Matching is done in lower case: Envio a Patología becomes envio a patología, index 2, and checks
// the pathology radio.
switch (BA.switchObjectToInt(_nocumple.toLowerCase(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),"inadecuada(para repetir)","envio a patología","cancelada")) {
case 0: {
mostCurrent._acrinadecuada.setChecked(Common.False);
mostCurrent._acrpatologia.setChecked(Common.False);
mostCurrent._acrcancelado.setChecked(Common.False);
 break; }
case 1: {
mostCurrent._acrinadecuada.setChecked(Common.True);
 break; }
case 2: {
mostCurrent._acrpatologia.setChecked(Common.True);
 break; }
case 3: {
mostCurrent._acrcancelado.setChecked(Common.True);
 break; }
}
;
return "";
}
public static String  _lvlistapacientes_itemclick(int _position,Object _value) throws Exception{
// The form is cleared first so that nothing from the last patient stays; the item value is the id
// string stored by _query_update.
_clearctrl();
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"LoadPac","select * from tablacitologias WHERE id="+BA.ObjectToString(_value));
mostCurrent._pnllistado.setVisible(Common.False);
return "";
}
/**
 * Replaces the null text form or a null reference with _default; for example _nz("null", "") gives
 * "" and _nz("7", "") gives "7".
 */
public static String  _nz(String _value,String _default) throws Exception{
// Database nulls arrive as the text "null"
if ((_value).equals("null") || _value== null) { 
_value = _default;
 };
return _value;
}
// Escapes backslashes and single quotes of a value placed inside a quoted SQL literal
public static String  _sqlescape(String _value) {
// Backslashes are doubled first and then each quote is doubled, so it's\ becomes it''s\\ and the
// value cannot end the quoted literal.
if (_value == null) return null;
return _value.replace("\\", "\\\\").replace("'", "''");
}
/**
 * Checked lists every record of the date, and unchecked lists only records still at 1-EN ESPERA;
 * the list is emptied first because rows arrive one at a time through _query_update.
 */
public static String  _okverall_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._okverall.getChecked()==Common.True) { 
mostCurrent._lvlistapacientes.Clear();
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE fechacit='"+_sqlescape(mostCurrent._txtfechaactual.getText())+"'  ORDER BY turno");
 }else { 
mostCurrent._lvlistapacientes.Clear();
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE fechacit='"+_sqlescape(mostCurrent._txtfechaactual.getText())+"' AND estado='1-EN ESPERA' ORDER BY turno");
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _query_complete(boolean _success) throws Exception{
// Hides the progress dialog that _query_update shows while rows come in.
Common.ProgressDialogHide();
return "";
}
public static String  _query_error(String _error) throws Exception{
// Query errors are shown in a message box titled evvonia.
Common.Msgbox(_error,"evvonia",mostCurrent.activityBA);
return "";
}
public static String  _query_update(anywheresoftware.b4a.objects.collections.Map _row) throws Exception{
// Each row shows turno-paciente over estado and the consecutive number, with the record id as the
// item value; a row with turno 3 and no patient reads 3-SIN TURNO GENERADO.
mostCurrent._lvlistapacientes.AddTwoLines2(_nz(BA.ObjectToString(_row.Get((Object)("turno"))),"")+"-"+_nz(BA.ObjectToString(_row.Get((Object)("paciente"))),"SIN TURNO GENERADO"),_nz(BA.ObjectToString(_row.Get((Object)("estado"))),"")+"           CONSECUTIVO: "+_nz(BA.ObjectToString(_row.Get((Object)("consecutiv"))),""),(Object)(_nz(BA.ObjectToString(_row.Get((Object)("id"))),"")));
// Shown for each row as it arrives and hidden once, in _query_complete.
Common.ProgressDialogShow(mostCurrent.activityBA,"Cargando lista");
// The color of the second-line label depends on whether this row's estado is still 1-EN ESPERA.
if ((_nz(BA.ObjectToString(_row.Get((Object)("estado"))),"")).equals("1-EN ESPERA")) { 
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)));
 }else {
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
return "";
}
/**
 * Pressing enter in the search field runs the same search as _btnbuscar_click.
 */
public static String  _txtbuscarcc_enterpressed() throws Exception{
mostCurrent._lvlistapacientes.Clear();
main._mysqlconnection /*db.b4amariadb.mariadbconnector*/ .ExecQuery(processBA,"query","select * from tablacitologias WHERE numerohistoria='"+_sqlescape(mostCurrent._txtbuscarcc.getText())+"'  ORDER BY fechacit ASC");
mostCurrent._txtbuscarcc.setText((Object)(""));
return "";
}
public static String  _updatesingle_complete(int _affectedrows) throws Exception{
// A positive count means the WHERE id matched a record; 0 means no record was changed.
if (_affectedrows>0) { 
Common.Msgbox("Se actualizo "+BA.NumberToString(_affectedrows)+" registro","COMPLETE",mostCurrent.activityBA);
// Reloads the list with the current checkbox state, so a record that was just saved drops out of
// the waiting-only view.
_okverall_checkedchange(mostCurrent._okverall.getChecked());
 }else {
// With 0 rows changed the list is not reloaded.
Common.Msgbox("No se Pudo Actualizar el registro","Evvonia",mostCurrent.activityBA);
 };
return "";
}
public static String  _updatesingle_error(String _error) throws Exception{
// Save errors are shown in a message box titled Evvonia.
Common.Msgbox(_error,"Evvonia",mostCurrent.activityBA);
return "";
}
}
