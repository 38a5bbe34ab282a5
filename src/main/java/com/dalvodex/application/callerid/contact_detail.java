/*
 * Shows the details for one phone number. On create it loads the contact_detail layout, looks up
 * the number held in _calling_number in the local Phoneno table to fill the name, number, country
 * and initials labels, and lists matching call log entries. The activity half follows the Android
 * lifecycle. It builds one process-wide processBA, waits for the first layout, then raises
 * activity_create and activity_resume through it, and routes keys, menus, pause, resume and
 * permission results to handler methods by event name. Static fields such as mostCurrent and the
 * contact strings are shared by every instance and by the resumable subs, which run as state
 * machines across WaitFor calls for dialogs and the HTTP job.
 */
package com.dalvodex.application.callerid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class contact_detail extends Activity implements B4AActivity{
	/**
	 * The instance that handlers read views from. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. Other code compares it with this to drop work meant for a
	 * replaced instance.
	 */
	public static contact_detail mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width. Each onCreate resets it, so the runnable stops
	 * only after the current layout has been measured.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after, so it is true only
	 * for the first create in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly from onPause when the activity is not finishing. A later onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
	
	/**
	 * Looked up on the first key event and then cached; null means it has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide object is built only once. Later creates reuse it and finish any
		// earlier instance remembered from onPause instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.contact_detail");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (contact_detail).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Cleared while the new layout is pending; afterFirstLayout stores the new activity object
        // here again.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet, so the create events wait for WaitForLayout. It is posted
        // here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once. It stops
	 * early if the layout already happened or no instance is current.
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
	 * Builds the activity-level object, the activity wrapper and the globals, then raises
	 * activity_create and activity_resume in that order. It returns at once if a newer instance
	 * has become mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.contact_detail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view ids so the views created for this instance start numbering afresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is routed through the SHELL and CREATE events, and the wrapper
        // is re-initialised before the globals are set.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvodex.application.callerid.contact_detail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both come before activity_create,
        // because _activity_create uses views that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (contact_detail) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs; resume is then left to the newer
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contact_detail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is rebuilt by reflection so items added during create
        // appear; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for activity_actionbarhomeclick
            // exists. Reflection reaches ActionBar, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation. With no items collected the menu is
        // not shown.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, so an item whose event is "MnuSave" raises
			// "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar home item is handled here; it raises activity_actionbarhomeclick and
        // consumes the selection.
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
        // The hook result is ignored and true is always returned.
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
       // Raised only when a handler for the event exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu item gets its own listener bound to its event name. A click passes the item title
	 * as the sender and always consumes the click.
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
    public static Class<?> getObject() {
		return contact_detail.class;
	}
    /**
     * Runs activity_keypress for one key. A null or true result consumes the key. A false result
     * finishes the activity on Back and otherwise leaves the key to the default handling.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, 
					"activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
    	
    }
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is posted and reported as handled at once, so the handler
			// runs after onKeyDown returns and any finish comes from the posted runnable. Other
			// keys run synchronously and fall back to super when not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached like onKeySubExist. With no activity_keyup handler, key-up always goes to super.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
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
		// Stores the new intent so later getIntent calls return it rather than the intent that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has built _activity. A replaced
        // instance must not raise events for the current one.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (contact_detail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (contact_detail) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // posted work such as ResumeMessage and WaitForLayout does nothing for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is pausing without finishing is remembered, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance, even one stored by another instance's pause.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume returns. The
        	// first resume comes from afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the post runs. mostCurrent is checked again after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            contact_detail current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contact_detail) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the result first; the hook then gets only the two codes, without the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to allocate this activity's views; mostCurrent
	 * must already point at this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission is raised together with a granted flag. The two arrays are paired by
            // index.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * The number this screen shows, read by _caller_info, _calllist and the buttons. Only
 * _process_globals resets it, not _globals, so a value stored in it survives activity recreation.
 */
public static String _calling_number = "";
/**
 * The next id for contacts_table, computed in the block flow as a three-digit string.
 */
public static String _contactsid = "";
/**
 * The country prefix split off by _caller_info, replaced by "India" for the prefixes it maps;
 * _country_name also writes it.
 */
public static String _country = "";
/**
 * The local part after the country prefix, used as the substring pattern in the Phoneno lookup.
 */
public static String _phone_new = "";
public anywheresoftware.b4a.objects.ButtonWrapper _buttonback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_message = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_call = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_block = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluser = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _imageviewuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcountry = null;
public anywheresoftware.b4a.objects.collections.List _tabledetails = null;
public com.dalvodex.application.callerid.b4xfloattextfield _edittexttype = null;
public com.dalvodex.application.callerid.b4xfloattextfield _edittextnumber = null;
public com.dalvodex.application.callerid.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _initial = null;
public b4a.example.dateutils _dateutils = null;
public com.dalvodex.application.callerid.main _main = null;
public com.dalvodex.application.callerid.starter _starter = null;
public com.dalvodex.application.callerid.apphome _apphome = null;
public com.dalvodex.application.callerid.search_phone _search_phone = null;
public com.dalvodex.application.callerid.bottom_drawer _bottom_drawer = null;
public com.dalvodex.application.callerid.incoming_call _incoming_call = null;
public com.dalvodex.application.callerid.manage_spam _manage_spam = null;
public com.dalvodex.application.callerid.app_start _app_start = null;
public com.dalvodex.application.callerid.reset_otp _reset_otp = null;
public com.dalvodex.application.callerid.block_setting _block_setting = null;
public com.dalvodex.application.callerid.appuser _appuser = null;
public com.dalvodex.application.callerid.activity_wait _activity_wait = null;
public com.dalvodex.application.callerid.apppassword _apppassword = null;
public com.dalvodex.application.callerid.caller_show _caller_show = null;
public com.dalvodex.application.callerid.conditions _conditions = null;
public com.dalvodex.application.callerid.connection _connection = null;
public com.dalvodex.application.callerid.contactlist _contactlist = null;
public com.dalvodex.application.callerid.country_code _country_code = null;
public com.dalvodex.application.callerid.dbutils _dbutils = null;
public com.dalvodex.application.callerid.helpfile _helpfile = null;
public com.dalvodex.application.callerid.input_data_contacts _input_data_contacts = null;
public com.dalvodex.application.callerid.routine _routine = null;
public com.dalvodex.application.callerid.sendcontact _sendcontact = null;
public com.dalvodex.application.callerid.service_block _service_block = null;
public com.dalvodex.application.callerid.spam_list _spam_list = null;
public com.dalvodex.application.callerid.upload_file _upload_file = null;
public com.dalvodex.application.callerid.user_otp _user_otp = null;
public com.dalvodex.application.callerid.user_policy _user_policy = null;
public com.dalvodex.application.callerid.b4xcollections _b4xcollections = null;
public com.dalvodex.application.callerid.b4xpages _b4xpages = null;
public com.dalvodex.application.callerid.httputils2service _httputils2service = null;
public com.dalvodex.application.callerid.xuiviewsutils _xuiviewsutils = null;

/**
 * Runs the main class's initializeProcessGlobals by reflection, found through the package name.
 * Any failure, including a missing class or method, is rethrown unchecked and stops
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(anywheresoftware.b4a.BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Sets the process-level defaults: clears _calling_number and creates the XUI object.
 */
public static String  _process_globals() throws Exception{
_calling_number = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Allocates fresh view and dialog wrappers on mostCurrent and resets the contact strings. It runs
 * on every create, so views from an earlier instance are not reused. _calling_number is left
 * untouched.
 */
public static String  _globals() throws Exception{
mostCurrent._buttonback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button_message = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button_call = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button_block = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbluser = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._imageviewuser = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._labelnumber = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelcountry = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabledetails = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._edittexttype = new com.dalvodex.application.callerid.b4xfloattextfield();
mostCurrent._edittextnumber = new com.dalvodex.application.callerid.b4xfloattextfield();
mostCurrent._dialog = new com.dalvodex.application.callerid.b4xdialog();
_contactsid = "";
mostCurrent._lvl1 = new anywheresoftware.b4a.objects.ListViewWrapper();
_country = "";
_phone_new = "";
mostCurrent._initial = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Loads the layout first so the labels and the list exist when _caller_info and _calllist fill
 * them. The dialog is set up with the activity as its parent for the block flow. The Phoneno
 * lookup needs _connection._mysql to be open already.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("contact_detail",mostCurrent.activityBA);
_caller_info();
_calllist();
mostCurrent._ime.Initialize("IME");
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject()))));
mostCurrent._dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._dialog._title = "Add Number to Block List";
mostCurrent._dialog._titlebarheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
return "";
}
/**
 * Pause needs no work here, but the lifecycle still raises the event by this name.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * These empty subs name the complete and msgbox_result events that WaitFor waits on; the result
 * reaches the waiting sub's resume, not these bodies.
 */
public static void  _complete(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _button_option_click() throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens apphome, then finishes this activity so it leaves the back stack.
 */
public static String  _buttonback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._apphome.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills the header labels for _calling_number from the Phoneno table, splitting off a country
 * prefix by length first.
 */
public static String  _caller_info() throws Exception{
String _number = "";
int _i = 0;
_number = _calling_number;
// split the number into country code and the 10-digit local part
if (_number.length()==10) { 
_country = "";
_phone_new = _number;
 }else if(_number.length()==11) { 
_country = _number.substring((int) (0),(int) (1));
_phone_new = _number.substring((int) (1));
 }else if(_number.length()==12) { 
_country = _number.substring((int) (0),(int) (2));
_phone_new = _number.substring((int) (2));
 }else if(_number.length()==13) { 
_country = _number.substring((int) (0),(int) (3));
_phone_new = _number.substring((int) (3));
 }else {
_country = "";
_phone_new = _number;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("411796499","Country Code : "+_country+" Phone No : "+_phone_new,0);
// The pattern matches any stored number containing the local part, so "9876543210" also matches
// "+919876543210". A number of any other length is looked up whole. The cursor replaces whatever
// was held in the shared _connection._mycur, and is closed after the loop.
mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._connection._mysql.ExecQuery2(" SELECT * FROM Phoneno WHERE number LIKE ? ",new String[]{"%"+_phone_new+"%"})));
{
// Each matching row overwrites the labels, so the last row in cursor order decides what is shown.
final int step15 = 1;
final int limit15 = (int) (mostCurrent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
mostCurrent._connection._mycur.setPosition(_i);
mostCurrent._lbluser.setText(BA.ObjectToCharSequence("Name : "+mostCurrent._connection._mycur.GetString("name")));
// A name shorter than three characters is shown whole as the initials; a longer one uses its first
// two characters, so "Office" gives "Of".
if (mostCurrent._connection._mycur.GetString("name").length()<3) { 
mostCurrent._initial.setText(BA.ObjectToCharSequence(mostCurrent._connection._mycur.GetString("name")));
 }else {
mostCurrent._initial.setText(BA.ObjectToCharSequence(mostCurrent._connection._mycur.GetString("name").substring((int) (0),(int) (2))));
 };
mostCurrent._labelnumber.setText(BA.ObjectToCharSequence("Number : "+mostCurrent._connection._mycur.GetString("number")));
// An empty, "0", "91" or "+91" prefix is shown as India; any other prefix is shown as it stands.
// The rename happens inside the loop, so later rows already see "India".
if ((_country).equals("+91") || (_country).equals("0") || (_country).equals("91") || (_country).equals("")) { 
_country = "India";
 };
mostCurrent._labelcountry.setText(BA.ObjectToCharSequence("Country : "+_country));
 }
};
mostCurrent._connection._mycur.Close();
// When no row matched, the raw number is shown as the name and its first three characters as the
// initials. This needs a number of at least three characters, or substring throws.
if ((mostCurrent._lbluser.getText()).equals("")) { 
mostCurrent._lbluser.setText(BA.ObjectToCharSequence(_number));
mostCurrent._initial.setText(BA.ObjectToCharSequence(_number.substring((int) (0),(int) (3))));
 };
return "";
}
/**
 * The result goes to the shared _country field; the returned string is always empty.
 */
public static String  _country_name(String _cocode) throws Exception{
if ((_cocode).equals("+91") || (_cocode).equals("0") || (_cocode).equals("91")) { 
_country = "India";
 }else {
_country = _cocode;
 };
return "";
}
/**
 * A number longer than 10 characters loses every "+" and every "91", so "+919876543210" becomes
 * "9876543210". A shorter number comes back unchanged.
 */
public static String  _phoneno_withoutcc(String _phonenocc) throws Exception{
if (_phonenocc.length()>10) { 
_phonenocc = _phonenocc.replace("+","").replace("91","");
 };
return _phonenocc;
}
/**
 * Rebuilds the call list from up to 500 call log entries. Only entries whose number contains
 * _calling_number are added, numbered from 1. An empty _calling_number matches every entry, since
 * every string contains the empty string.
 */
public static String  _calllist() throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _nameshown = 0;
int _i = 0;
anywheresoftware.b4a.phone.CallLogWrapper.CallItem _ci = null;
String _callinf = "";
String _name = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
String _date = "";
int _call_min = 0;
int _call_sec = 0;
int _d = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
mostCurrent._lvl1.Clear();
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1 = new anywheresoftware.b4a.phone.CallLogWrapper().GetAll(500);
_nameshown = (int) (1);
{
final int step5 = 1;
final int limit5 = (int) (_l1.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_ci = new anywheresoftware.b4a.phone.CallLogWrapper.CallItem();
_ci = (anywheresoftware.b4a.phone.CallLogWrapper.CallItem)(_l1.Get(_i));
_callinf = "";
// switchObjectToInt returns the index of the matching value, so an incoming call maps to case 0,
// a missed one to case 1 and an outgoing one to case 2. Any other type falls to the default and is
// later labelled "Blocked".
switch (BA.switchObjectToInt(_ci.CallType,android.provider.CallLog.Calls.INCOMING_TYPE,android.provider.CallLog.Calls.MISSED_TYPE,android.provider.CallLog.Calls.OUTGOING_TYPE)) {
case 0: {
_callinf = "Incoming";
 break; }
case 1: {
_callinf = "Missed";
 break; }
case 2: {
_callinf = "Outgoing";
 break; }
default: {
_callinf = "";
 break; }
}
;
// Entries without a cached name show the number instead.
_name = _ci.CachedName;
if ((_name).equals("")) { 
_name = _ci.Number;};
if ((_callinf).equals("")) { 
_callinf = "Blocked";};
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"call_small.png");
_b.Resize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.True);
_setdivider(mostCurrent._lvl1,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Sets the shared date format that DateTime.Date uses, here and anywhere else it is called.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ci.Date);
_d = (int) (_ci.Duration);
// Minutes come from rounding seconds / 60 to a whole number, which can round up. For a 170-second
// call, 170 / 60 = 2.83 rounds to 3 and the seconds are 170 - 180 = -10, so the step below gives
// 2m:50s.
_call_min = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_d/(double)60,(int) (0),(int) (0))));
_call_sec = (int) (_d-(_call_min*60));
// the minutes were rounded up, so take one minute back
if (_call_sec<0) { 
_call_sec = (int) (_d-((_call_min-1)*60));
_call_min = (int) (_call_min-1);
 };
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
if ((_ci.CachedName).equals("")) { 
_ci.CachedName = _ci.Number;};
// The second line reads like "    Missed <dd/MM/yyyy> 2m:50s".
_sb1.Append("    ").Append(_callinf).Append(" ").Append(_date).Append(" ").Append(BA.NumberToString(_call_min)).Append("m:").Append(BA.NumberToString(_call_sec)).Append("s");
if (_ci.Number.contains(_calling_number)) { 
// The two-line style is set on the list's shared layout before each matching row is added.
mostCurrent._lvl1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lvl1.getTwoLinesLayout().Label.setTextSize((float) (14));
mostCurrent._lvl1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvl1.getTwoLinesLayout().SecondLabel.setTextSize((float) (13));
mostCurrent._lvl1.AddTwoLines(BA.ObjectToCharSequence(BA.NumberToString(_nameshown)+". "+_name),BA.ObjectToCharSequence(_sb1.getObject()));
_nameshown = (int) (_nameshown+1);
 };
 }
};
// _nameshown starts at 1, so a value under 3 means at most one matching entry was added, and the
// footer row is appended.
if (_nameshown<3) { 
mostCurrent._lvl1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lvl1.getTwoLinesLayout().Label.setTextSize((float) (14));
mostCurrent._lvl1.AddTwoLines(BA.ObjectToCharSequence("No More Call Records "),BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Sets the list divider by reflection: a ColorDrawable of the given colour, and the given height
 * passed as a string and converted to int.
 */
public static String  _setdivider(anywheresoftware.b4a.objects.ListViewWrapper _lvw,int _clr,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colorwrap = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lvw.getObject());
_colorwrap = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colorwrap.Initialize(_clr,(int) (0));
_ref.RunMethod4("setDivider",new Object[]{(Object)(_colorwrap.getObject())},new String[]{"android.graphics.drawable.Drawable"});
_ref.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
/**
 * Starts the lookup with a null parent. The state machine reads only static fields through parent,
 * which Java resolves without dereferencing the null reference.
 */
public static void  _receivedata(String _phone_no) throws Exception{
ResumableSub_Receivedata rsub = new ResumableSub_Receivedata(null,_phone_no);
rsub.resume(processBA, null);
}
/**
 * Posts the phone number with a fixed country code of 91 as a multipart form, waits for jobdone,
 * then shows the server's name or failure message. Each case sets the next state and breaks back
 * into the loop. Returning after WaitFor suspends the sub until the job completes and resume is
 * called with the job in result[0].
 */
public static class ResumableSub_Receivedata extends BA.ResumableSub {
public ResumableSub_Receivedata(com.dalvodex.application.callerid.contact_detail parent,String _phone_no) {
this.parent = parent;
this._phone_no = _phone_no;
}
com.dalvodex.application.callerid.contact_detail parent;
String _phone_no;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _status = "";
String _message = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(processBA,"",contact_detail.getObject());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("phone_no"),(Object)(_phone_no));
_data.Put((Object)("countrycode"),(Object)("91"));
_j._postmultipart("https://lookup.example/app/Search_phone.php",_data,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

// A failed job goes straight to state 10, which only releases the job.
case 1:
this.state = 10;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The response must be a JSON object; status and message are read from it.
_res = _j._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_status = BA.ObjectToString(_root.Get((Object)("status")));
_message = BA.ObjectToString(_root.Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.LogImpl("411993116","status: "+_status,0);
anywheresoftware.b4a.keywords.Common.LogImpl("411993117","message: "+_message,0);
if (true) break;

case 4:
this.state = 9;
// Any status other than "success" shows the server message as a failure. Case 6 continues into
// state 9; case 8 goes straight to state 10.
if ((_status).equals("success")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

// This text is overwritten in state 9, which follows directly.
case 6:
this.state = 9;
parent.mostCurrent._lbluser.setText(BA.ObjectToCharSequence(_message));
parent.mostCurrent._labelnumber.setText(BA.ObjectToCharSequence(parent._calling_number));
 if (true) break;

case 8:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("411993124","status: "+_message,0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("Failed"),processBA);
 if (true) break;

// Reached only on success. It resets the text sizes and shows the message as the name and the
// posted number.
case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Login Success "),BA.ObjectToCharSequence("SUCCESS"),processBA);
parent.mostCurrent._lbluser.setTextSize((float) (18));
parent.mostCurrent._labelnumber.setTextSize((float) (16));
parent.mostCurrent._labelcountry.setTextSize((float) (16));
parent.mostCurrent._lbluser.setText(BA.ObjectToCharSequence("Name : "+_message));
parent.mostCurrent._labelnumber.setText(BA.ObjectToCharSequence("Number : "+_phone_no));
 if (true) break;

// Every path ends here, so the job is released once.
case 10:
this.state = -1;
;
_j._release();
 if (true) break;
}
}
}
}
/**
 * Empty; it exists as the event name WaitFor waits on in ResumableSub_Receivedata.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Block flow: asks for confirmation, reads the name from Phoneno, refuses numbers already in
 * contacts_table, then shows a custom dialog and inserts a new row with the next id.
 */
public static void  _button_block_click() throws Exception{
ResumableSub_Button_block_Click rsub = new ResumableSub_Button_block_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Button_block_Click extends BA.ResumableSub {
public ResumableSub_Button_block_Click(com.dalvodex.application.callerid.contact_detail parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.contact_detail parent;
String _call_number = "";
int _result = 0;
int _i = 0;
String _call_name = "";
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
adr.stringfunctions.stringfunctions _sf = null;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_call_number = "";
// Opens the database connection before any of the queries below.
parent.mostCurrent._connection._connectiondb(contact_detail.mostCurrent.activityBA);
// Only Yes leads on; No or dismissing the box ends the sub through state 30.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Want to Add this contact into Spam List ?"),BA.ObjectToCharSequence(""),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 30;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_call_number = parent._calling_number;
// The pattern has no wildcards, so LIKE matches only the whole number.
parent.mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._connection._mysql.ExecQuery2("SELECT * FROM phoneno WHERE number LIKE ?  ",new String[]{_call_number})));
if (true) break;

case 4:
this.state = 7;
step9 = 1;
limit9 = (int) (parent.mostCurrent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
this.state = 32;
if (true) break;

// Loop over the rows: state 32 tests the bound, state 6 reads the name and state 33 advances. The
// last row's name is kept, and an empty result leaves _call_name as "".
case 32:
this.state = 7;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) {
this.state = 6;
}if (true) break;

case 6:
this.state = 33;
parent.mostCurrent._connection._mycur.setPosition(_i);
_call_name = parent.mostCurrent._connection._mycur.GetString("name");
 if (true) break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + step9)) ;
 if (true) break;

case 7:
this.state = 8;
;
// The Phoneno cursor is closed before the shared _mycur is reused for the duplicate check.
parent.mostCurrent._connection._mycur.Close();
parent.mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._connection._mysql.ExecQuery2("SELECT * FROM contacts_table WHERE number LIKE ?  ",new String[]{_call_number})));
if (true) break;

case 8:
this.state = 29;
// Any contacts_table row with this number ends the flow with a Failed message. The cursor is
// closed on both branches before moving on.
if (parent.mostCurrent._connection._mycur.getRowCount()>0) { 
this.state = 10;
}else {
this.state = 12;
}
parent.mostCurrent._connection._mycur.Close();
if (true) break;

case 10:
this.state = 29;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Number already Added"),BA.ObjectToCharSequence("Failed"),processBA);
// Returns with the state left at 29, so the sub ends without showing the dialog.
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(processBA,"");
// The panel is 350 by 150 dip, 30 dip from the top, and holds the CustomDialog layout.
_p.SetLayoutAnimated((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
_p.LoadLayout("CustomDialog",contact_detail.mostCurrent.activityBA);
if (true) break;

case 13:
this.state = 18;
// Without a Phoneno name the type field defaults to "Spam Caller".
if ((_call_name).equals("")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent.mostCurrent._edittexttype._settext("Spam Caller");
if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._edittexttype._settext(_call_name);
if (true) break;

case 18:
this.state = 19;
;
parent.mostCurrent._edittextnumber._settext(_call_number);
// Waits for the dialog's complete event; only a positive response, YES, leads to the insert.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._dialog._showcustom(_p,(Object)("YES"),(Object)(""),(Object)("NO")));
this.state = 34;
return;
case 34:
this.state = 19;
_result = (int) result[0];
;
if (true) break;

case 19:
this.state = 28;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_sf = new adr.stringfunctions.stringfunctions();
_sf._initialize(processBA);
// Sorted by id descending so row 0 holds the largest id; three-digit padding keeps text order and
// numeric order the same up to 999.
parent.mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._connection._mysql.ExecQuery("SELECT * FROM contacts_table ORDER BY id DESC")));
if (true) break;

case 22:
this.state = 27;
if (parent.mostCurrent._connection._mycur.getRowCount()>0) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
// For a newest id of "012": the last three characters are "012", the value is 12, plus one gives
// 13, the text "13" is padded to "0013", and its last three characters give "013". An empty table
// starts at "001".
parent.mostCurrent._connection._mycur.setPosition((int) (0));
// next id: last id plus one, zero-padded to three digits
parent.mostCurrent._contactsid = _sf._right("00"+_sf._trim(BA.NumberToString(_sf._val(_sf._right(parent.mostCurrent._connection._mycur.GetString("id"),(long) (3)))+1.0)),(long) (3));
 if (true) break;

case 26:
this.state = 27;
parent.mostCurrent._contactsid = ("001");
 if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._connection._mycur.Close();
// Inserts five values in column order: the new id, the type text wrapped in spaces, the number,
// and two quote-and-space strings. apphome's Submitspam is called next, then success is shown.
parent.mostCurrent._connection._mysql.ExecNonQuery2("INSERT INTO contacts_table VALUES( ? , ? , ? , ? , ? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._contactsid," "+parent.mostCurrent._edittexttype._gettext()+" ",_call_number,"\" ","\" "}));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(parent.mostCurrent._apphome.getObject()),"Submitspam");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Contact added"),BA.ObjectToCharSequence("Success"),processBA);
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * Dials the number directly with ACTION_CALL, which on Android needs the CALL_PHONE permission.
 */
public static String  _button_call_click() throws Exception{
String _phone_number = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_phone_number = _calling_number;
anywheresoftware.b4a.keywords.Common.LogImpl("412320774","Calling Phone no: "+_phone_number,0);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_CALL,"tel:"+_phone_number);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Reloads the call list and shows a toast; no message is sent.
 */
public static String  _button_message_click() throws Exception{
_calllist();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Call List working "),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads SMS from the last 14 days and logs each one, logging again those whose address equals the
 * number without "+". The match is exact, so "+919876543210" only matches an address of
 * "919876543210".
 */
public static String  _button_message_backup_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.phone.SmsWrapper _smsmanager = null;
anywheresoftware.b4a.phone.SmsWrapper.Sms _sms = null;
String _phoneno = "";
int _i = 0;
_phoneno = _calling_number.replace("+","");
_smsmanager = new anywheresoftware.b4a.phone.SmsWrapper();
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _smsmanager.GetAllSince(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-14)));
{
final int step5 = 1;
final int limit5 = (int) (_l.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_sms = new anywheresoftware.b4a.phone.SmsWrapper.Sms();
_sms = (anywheresoftware.b4a.phone.SmsWrapper.Sms)(_l.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("412255241",BA.ObjectToString(_sms),0);
if ((_sms.Address).equals(_phoneno)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("412255243",BA.ObjectToString(_sms),0);
 };
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SMS module working "),anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
