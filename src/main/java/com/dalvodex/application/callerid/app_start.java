/*
 * Runs the app's launch screen: it starts or reuses a process-wide BA runtime, waits for the first
 * layout pass, then raises the create and resume events that the static underscore subs below
 * handle. The activity_create handler checks the local Login_data table: if a login is stored, it
 * opens the home screen, and either way it builds a left slide-out drawer. The drawer holds a
 * CustomListView menu whose entries depend on the starter's login flag, and its item clicks open
 * other activities. A resumable sub fetches a user's profile in two HTTP steps. Lifecycle state is
 * shared through static fields, chiefly mostCurrent and processBA.
 */
package com.dalvodex.application.callerid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class app_start extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; onResume sets it, and onPause clears it unless
	 * dontPause is set. Posted runnables compare against it so that stale instances do nothing.
	 */
	public static app_start mostCurrent;
	/**
	 * Set once the layout has a real size, so WaitForLayout stops reposting itself; onCreate
	 * resets it for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances, so subs
	 * and process globals outlive any one activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity and its layout; it stays null until
	 * afterFirstLayout runs, which onResume relies on.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so a later onCreate can finish it
     * and keep only one live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
	/**
	 * The first call builds processBA and loads the sub table; later calls reuse it and finish any
	 * older live instance. The no-title feature is requested before setContentView, because
	 * Android rejects window features once content is set. The real create work is deferred to
	 * WaitForLayout, which is posted 5 ms later only when the starter helper returns true.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.app_start");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (app_start).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Drops the weak link to the previous activity runtime so nothing reaches the old one
		// before the new one exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout once. If mostCurrent is null, as after a
	 * pause, the polling simply stops.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime, resets view ids, creates the globals, then raises
	 * activity_create and activity_resume in that order. A newer instance that took over in
	 * between makes this return early, both at entry and after create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.app_start");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvodex.application.callerid.app_start", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before activity globals because _globals and the handlers use the
        // shared _xui object.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (app_start) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity; if this one is no longer current, it must
		// not raise resume or mark itself active.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (app_start) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is built only after create has added its items, so on API 11+ it is rebuilt via
        // a reflective invalidateOptionsMenu; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
    /**
     * Collects items for the options menu; the list is created lazily, and duplicates are kept in
     * order.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * returning true takes over the whole menu; with no items it returns false and shows no menu.
	 * Each item's click raises its lower-cased event name plus _click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // If the reflective call fails, the error is printed and the item is still added.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Turns the action bar home button into the activity_actionbarhomeclick event and consumes it;
  * other ids go to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
           return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu before each display; returning true keeps the menu visible.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks after the platform call.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raises the focus event only when a matching sub exists, passing the new focus state.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lower-cased event name, so each click raises "<name>_click" with the item title as
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that StartActivity calls use to target this screen.
     */
    public static Class<?> getObject() {
		return app_start.class;
	}
    /**
     * Cached once per instance, as null means not yet checked, so the sub lookup is not repeated
     * on every key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can consume the key first. With an activity_keypress sub present, Back on API 18+ is
	 * consumed at once and handled on a later message-loop turn; other keys are handled
	 * synchronously. If that handling declines, the platform default applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.keyCode = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);			
	}
	/**
	 * Delivers a key to activity_keypress. A null or true result consumes the key; false with Back
	 * finishes the activity; false with any other key is not consumed. For example, this screen's
	 * handler returns true for Back, so Back is swallowed and the activity stays open.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	/**
	 * Same pattern as onKeyDown for activity_keyup, without the deferred Back case: a null or true
	 * result consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;                
        }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it rather than the one that created the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances that never finished creating or are no longer current. It closes open
     * message boxes, raises activity_pause with UserClosed set to isFinishing, and remembers the
     * instance for onCreate to finish later when it is not already finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (app_start) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **"); 
        else
            BA.LogInfo("** Activity (app_start) Pause event (activity is not paused). **"); 
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears the remembered instance so a later onCreate does not try to finish a destroyed one.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Claims mostCurrent at once, but raises activity_resume through a posted message and only
     * when activityBA exists; during the first create, afterFirstLayout raises resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and checks it is still current both before and after unpausing, so
     * a quick pause in between stops the resume event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (app_start) Resume **");
            if (mostCurrent != activity.get())
                return;
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards results to the runtime, which routes them to whichever wrapper started the request,
	 * then to the hook with the two codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates fresh view wrappers for this instance before
	 * activity_create uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per requested permission; nothing is raised for an
     * empty array.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises one event with its name and a granted flag, reading the two
            // arrays pairwise.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the package's main class by name and runs its process-global setup. Any reflective
     * failure is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Fields from here are the app's globals: _xui is one per process, the view fields are rebuilt by
 * _globals for each instance, and the module fields give typed access to other screens and
 * services.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4xdrawer _drawer = null;
public b4a.example3.customlistview _clvl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprofile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprofilename = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenuicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenutext = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewusername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewuserlocation = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtviewuserlocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewuserstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnlogin = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnregister = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public apphome _apphome = null;
public search_phone _search_phone = null;
public bottom_drawer _bottom_drawer = null;
public incoming_call _incoming_call = null;
public manage_spam _manage_spam = null;
public reset_otp _reset_otp = null;
public contact_detail _contact_detail = null;
public block_setting _block_setting = null;
public appuser _appuser = null;
public activity_wait _activity_wait = null;
public apppassword _apppassword = null;
public caller_show _caller_show = null;
public conditions _conditions = null;
public connection _connection = null;
public contactlist _contactlist = null;
public country_code _country_code = null;
public dbutils _dbutils = null;
public helpfile _helpfile = null;
public input_data_contacts _input_data_contacts = null;
public routine _routine = null;
public sendcontact _sendcontact = null;
public service_block _service_block = null;
public spam_list _spam_list = null;
public upload_file _upload_file = null;
public user_otp _user_otp = null;
public user_policy _user_policy = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Reads every Login_data row; with at least one row, it sets the starter login flag to 1 and opens
 * the home activity. It does not return early, so the drawer is still built: its left panel is 70%
 * of the screen width, with LeftMenu in the drawer and App_first in the centre.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._connection._mysql.ExecQuery("SELECT * FROM Login_data ")));
// a stored login goes straight on to the home screen
if (mostCurrent._connection._mycur.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("49830405"," Login details exist",0);
anywheresoftware.b4a.keywords.Common.LogImpl("49830407"," open APP HOME PAGE",0);
mostCurrent._starter._glogin = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._apphome.getObject()));
 };
// The drawer is given this class as its event target under the prefix Drawer, and it is laid over
// the activity's own root view.
mostCurrent._drawer._initialize(mostCurrent.activityBA,app_start.getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(mostCurrent._activity.getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._drawer._getleftpanel().LoadLayout("LeftMenu",mostCurrent.activityBA);
mostCurrent._drawer._getcenterpanel().LoadLayout("App_first",mostCurrent.activityBA);
return "";
}
/**
 * Reports Back as handled, so runDirectly consumes it and does not finish; every other key falls
 * through to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the slide menu on each resume so it matches the current login state.
 */
public static String  _activity_resume() throws Exception{
_loadslidemenu();
return "";
}
/**
 * The mode string is set before the user screen starts so it opens in login form; this screen then
 * finishes. _btnregister_click does the same in Register mode.
 */
public static String  _btnlogin_click() throws Exception{
mostCurrent._appuser._strmode = "Login";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._appuser.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles the left drawer by writing the inverse of its current state.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
return "";
}
public static String  _btnregister_click() throws Exception{
mostCurrent._appuser._strmode = "Register";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._appuser.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Closes the drawer, then picks an action by the item's value string, whose position in the list
 * gives the case number. For example, "Spam" is index 7, which opens spam management and finishes
 * this screen. "Settings" (9) does nothing; "Log out" resets the login flag to 0 and returns to
 * main.
 */
public static String  _clvl_itemclick(int _position,Object _value) throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
switch (BA.switchObjectToInt(_value,"Search","About Me","Change Password","Log in","Register","Help","Share App","Spam","Update App","Settings","Log out")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._search_phone.getObject()));
 break; }
case 1: {
mostCurrent._appuser._strmode = "About";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._appuser.getObject()));
 break; }
case 2: {
mostCurrent._apppassword._strmode = "Change";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._apppassword.getObject()));
 break; }
case 3: {
mostCurrent._appuser._strmode = "Login";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._appuser.getObject()));
 break; }
case 4: {
mostCurrent._appuser._strmode = "Register";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._appuser.getObject()));
 break; }
case 5: {
mostCurrent._appuser._strmode = "Help";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._helpfile.getObject()));
 break; }
case 6: {
_sharefile();
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._manage_spam.getObject()));
mostCurrent._activity.Finish();
 break; }
case 8: {
_update();
 break; }
case 9: {
 break; }
case 10: {
mostCurrent._starter._glogin = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _clvm_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Builds one menu row 60 dip tall at the given width. LoadLayout runs first so the two label
 * fields refer to this row's views when their text is set; the panel is returned rewrapped as a
 * PanelWrapper.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createmenu(String _icon,String _title,long _width) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _result = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = app_start._xui.CreatePanel(processBA,"");
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),_h);
_p.LoadLayout("MenuItem",mostCurrent.activityBA);
mostCurrent._lblmenuicon.setText(BA.ObjectToCharSequence(_icon));
mostCurrent._lblmenutext.setText(BA.ObjectToCharSequence(_title));
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_result = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject())));
if (true) return _result;
return null;
}
/**
 * Returns a size-by-size round bitmap with a thin light-gray ring. The input is first cropped to
 * its centred square, then resized, drawn through an oval clip, and outlined with a 2 dip stroke
 * whose radius is half the width minus 1 dip.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createroundbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _inputbmp,int _size) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bm = null;
// crop a non-square bitmap to its centred square
if (_inputbmp.getWidth()!=_inputbmp.getHeight()) { 
int _l = (int) (anywheresoftware.b4a.keywords.Common.Min(_inputbmp.getWidth(),_inputbmp.getHeight()));
_inputbmp = _inputbmp.Crop((int) ((_inputbmp.getWidth()/(double)2-_l/(double)2)),(int) ((_inputbmp.getHeight()/(double)2-_l/(double)2)),_l,_l);
 };
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xview = app_start._xui.CreatePanel(processBA,"");
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_size,_size);
_cvs.Initialize(_xview);
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_path.InitializeOval(_cvs.getTargetRect());
_cvs.ClipPath(_path);
_cvs.DrawBitmap((android.graphics.Bitmap)(_inputbmp.Resize(_size,_size,anywheresoftware.b4a.keywords.Common.False).getObject()),_cvs.getTargetRect());
// The clip is removed before the ring is drawn so the stroke is not cut by the oval edge.
_cvs.RemoveClip();
_cvs.DrawCircle(_cvs.getTargetRect().getCenterX(),_cvs.getTargetRect().getCenterY(),(float) ((_cvs.getTargetRect().getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cvs.Invalidate();
_bm = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bm = _cvs.CreateBitmap();
_cvs.Release();
if (true) return _bm;
return null;
}
/**
 * Starts the profile fetch and returns at once; the rest runs as jobdone results arrive. The
 * parent passed is null, but parent.mostCurrent and parent.processBA are static fields, so Java
 * reaches them without dereferencing it.
 */
public static void  _getuserinfo(int _id) throws Exception{
ResumableSub_GetUserInfo rsub = new ResumableSub_GetUserInfo(null,_id);
rsub.resume(processBA, null);
}
// Wait For continuations come back into resume() at states 60 and 61.
public static class ResumableSub_GetUserInfo extends BA.ResumableSub {
/**
 * Each local of the sub lives in a field, so its values survive between resume calls.
 */
public ResumableSub_GetUserInfo(app_start parent,int _id) {
this.parent = parent;
this._id = _id;
}
app_start parent;
int _id;
httpjob _job = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _strerror = "";
String _strdata = "";
String _jsn = "";
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case does one step and sets the next state. break loops to the next case, return
    // suspends or ends, and state -1 means finished.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_job = new httpjob();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_strerror = "";
_strdata = "";
_jsn = "";
if (true) break;

// Opens the try region: catchState 58 sends any exception thrown in the states that follow to the
// handler in case 58.
case 1:
//try
this.state = 59;
this.catchState = 58;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 58;
if (true) break;

case 4:
//if
this.state = 7;
// An empty API key ends the sub with a toast before any request is made.
if (parent.mostCurrent._starter._guserapikey.equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Invalid API Key. Try Login again."),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("410289165",("[AppHome] GetUserInfo"),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_job._initialize(parent.processBA,"",app_start.getObject());
// First request: the connection check at the base URL plus user/connect. The sub suspends until
// jobdone for this job and resumes in state 60 with the job in result[0].
_job._download(parent.mostCurrent._starter._strurl+"user/connect");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 60;
return;
case 60:
this.state = 8;
_job = (httpjob) result[0];
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 8:
//if
this.state = 56;
if (_job._success) { 
this.state = 10;
}else {
this.state = 55;
}if (true) break;

case 10:
this.state = 11;
_strdata = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("410289173",_strdata,0);
_job._release();
_parser.Initialize(_strdata);
if (true) break;

case 11:
//if
this.state = 53;
// Only a JSON array reply is read; its first element must be an object. Any other reply goes to
// case 52 and is shown as an error.
if (parent.mostCurrent._routine._isarray(parent.mostCurrent.activityBA,_strdata)) { 
this.state = 13;
}else {
this.state = 52;
}if (true) break;

case 13:
this.state = 14;
_list1 = _parser.NextArray();
_map1.setObject((java.util.Map)(_list1.Get((int) (0))));
if (true) break;

case 14:
//if
this.state = 50;
// The profile is requested only when Connected equals 1; any other value ends the sub quietly
// through states 50, 53, 56 and 59.
if (1==BA.ObjectToNumber(_map1.Get((Object)("Connected")))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
// The POST body is a JSON object holding only the API key. The id is appended to the path, so id
// 42 gives user/view/42.
_map2.Put((Object)("key"),(Object)(parent.mostCurrent._starter._guserapikey));
_jsn = parent.mostCurrent._routine._map2json(parent.mostCurrent.activityBA,_map2);
_job._initialize(parent.processBA,"",app_start.getObject());
_job._poststring(parent.mostCurrent._starter._strurl+"user/view/"+BA.NumberToString(_id),_jsn);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 61;
return;
case 61:
this.state = 17;
_job = (httpjob) result[0];
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 17:
//if
this.state = 49;
if (_job._success) { 
this.state = 19;
}else {
this.state = 48;
}if (true) break;

case 19:
this.state = 20;
_strdata = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("410289192",_strdata,0);
_job._release();
_parser.Initialize(_strdata);
if (true) break;

case 20:
//if
this.state = 46;
if (parent.mostCurrent._routine._isarray(parent.mostCurrent.activityBA,_strdata)) { 
this.state = 22;
}else {
this.state = 45;
}if (true) break;

case 22:
this.state = 23;
_list1 = _parser.NextArray();
_map1.setObject((java.util.Map)(_list1.Get((int) (0))));
if (true) break;

case 23:
//if
this.state = 34;
// A result of -1 marks a server-side error: its message picks one of three toasts, and case 33
// then ends the sub.
if (-1==BA.ObjectToNumber(_map1.Get((Object)("result")))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
//if
this.state = 33;
if (_map1.Get((Object)("message")).equals((Object)("Error-No-Result"))) { 
this.state = 28;
}else if(_map1.Get((Object)("message")).equals((Object)("Error-No-Value"))) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 28:
this.state = 33;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Message: No Results"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 30:
this.state = 33;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Invalid Parameters"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Uncaught error\n"+BA.ObjectToString(_map1.Get((Object)("message")))),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 33:
this.state = 34;
if (true) return ;
 if (true) break;

case 34:
//if
this.state = 37;
// An empty array has no profile to show, so the sub ends here.
if (_list1.getSize()<1) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) return ;
 if (true) break;

case 37:
this.state = 38;
// Fills in the name and location from the first element of the second reply.
_map1.setObject((java.util.Map)(_list1.Get((int) (0))));
parent.mostCurrent._lblviewusername.setText(BA.ObjectToCharSequence(_map1.Get((Object)("user_name"))));
parent.mostCurrent._txtviewuserlocation.setText(BA.ObjectToCharSequence(_map1.Get((Object)("user_location"))));
if (true) break;

case 38:
//if
this.state = 43;
// The online field must equal "Y" exactly to show Online in green; any other value shows Offline
// in gray.
if (_map1.Get((Object)("online")).equals((Object)("Y"))) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
parent.mostCurrent._lblviewuserstatus.setText(BA.ObjectToCharSequence("Online"));
parent.mostCurrent._lblviewuserstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (205),(int) (50)));
 if (true) break;

case 42:
this.state = 43;
parent.mostCurrent._lblviewuserstatus.setText(BA.ObjectToCharSequence("Offline"));
parent.mostCurrent._lblviewuserstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (105),(int) (105),(int) (105)));
 if (true) break;

case 43:
this.state = 46;
// The drawer swipe and menu button are disabled while the profile is shown; _lblclose_click
// enables them again.
parent.mostCurrent._drawer._setgestureenabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btnmenu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 45:
this.state = 46;
// A non-array reply is read as a single value and shown in an error toast.
_strdata = BA.ObjectToString(_parser.NextValue());
anywheresoftware.b4a.keywords.Common.LogImpl("410289225",_strdata,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Uncaught error\n"+_strdata),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 46:
this.state = 49;
;
 if (true) break;

case 48:
this.state = 49;
// A failed job shows its error message through the routine module's connection-error display.
_strerror = _job._errormessage;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("410289231",_strerror,0);
parent.mostCurrent._routine._showconnectionerror(parent.mostCurrent.activityBA,_strerror);
 if (true) break;

case 49:
this.state = 50;
;
 if (true) break;

case 50:
this.state = 53;
;
 if (true) break;

case 52:
this.state = 53;
_strdata = BA.ObjectToString(_parser.NextValue());
anywheresoftware.b4a.keywords.Common.LogImpl("410289237",_strdata,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Uncaught error\n"+_strdata),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 53:
this.state = 56;
;
 if (true) break;

case 55:
this.state = 56;
_strerror = _job._errormessage;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("410289243",_strerror,0);
parent.mostCurrent._routine._showconnectionerror(parent.mostCurrent.activityBA,_strerror);
 if (true) break;

case 56:
this.state = 59;
;
 if (true) break;

// Catch target: it clears catchState so a second failure rethrows, releases the job, logs the
// exception and shows a generic toast.
case 58:
this.state = 59;
this.catchState = 0;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("410289248",("[AppHome] GetUserInfo: "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to retrieve data"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 59:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // With no catch target active, the exception leaves the sub; otherwise it jumps to the
            // handler state and is stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Creates fresh wrappers for this instance's views; layouts loaded later bind views to them by
 * name.
 */
public static String  _globals() throws Exception{
mostCurrent._drawer = new b4xdrawer();
mostCurrent._clvl = new b4a.example3.customlistview();
mostCurrent._imgprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblprofilename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmenuicon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmenutext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewusername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewuserlocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtviewuserlocation = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblviewuserstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnregister = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _lbl_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Undoes the lock set at the end of GetUserInfo, enabling the drawer swipe and the menu button
 * again.
 */
public static String  _lblclose_click() throws Exception{
mostCurrent._drawer._setgestureenabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnmenu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Clears and refills the menu from the login flag: 0 gives four entries, and any other value gives
 * seven plus the user's name. Each entry's value, not its title, is what _clvl_itemclick matches,
 * so "Call Blocking" sends "Spam" and "Update Profile" sends "About Me".
 */
public static String  _loadslidemenu() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _imgprofilenew = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b = null;
mostCurrent._clvl._clear();
if (mostCurrent._starter._glogin==0) { 
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf090))),"Log in",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Log in"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf234))),"Register",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Register"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1cd))),"Help & Feedback",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Help"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),"Share App",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Share App"));
 }else {
mostCurrent._lblprofilename.setText(BA.ObjectToCharSequence(mostCurrent._starter._gusername));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf08b))),"Search",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Search"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf08b))),"Call Blocking",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Spam"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1cd))),"Help & Feedback",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Help"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf013))),"Change Password",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Change Password"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),"Update Profile",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("About Me"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),"Share App",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Share App"));
mostCurrent._clvl._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_createmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf08b))),"Log out",mostCurrent._clvl._asview().getWidth()).getObject()))),(Object)("Log out"));
 };
// Zero duration makes list changes appear without animation.
mostCurrent._clvl._animationduration = (int) (0);
_imgprofilenew = new anywheresoftware.b4a.objects.B4XViewWrapper();
_imgprofilenew = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(mostCurrent._imgprofile.getObject())));
_b = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// The asset image is loaded at the image view's size, then made round at its width.
_b = _createroundbitmap(app_start._xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"default.png",mostCurrent._imgprofile.getWidth(),mostCurrent._imgprofile.getHeight(),anywheresoftware.b4a.keywords.Common.False),_imgprofilenew.getWidth());
_imgprofilenew.SetBitmap((android.graphics.Bitmap)(_b.getObject()));
return "";
}
/**
 * Runs once per process through initializeProcessGlobals, creating the shared XUI helper.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Opens the system share chooser flow with a plain-text SEND intent that carries a download link
 * and a subject line.
 */
public static String  _sharefile() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT","https://downloads.example/callerid-app");
_in.PutExtra("android.intent.extra.SUBJECT","This is the subject");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Has no body; GetUserInfo receives its jobdone results through WaitFor in its resume states.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Shows a long toast only; no update check is made.
 */
public static String  _update() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This is Initial Version. Enjoy!!"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
