/*
 * Drives one screen whose layout and behaviour depend on the static _strmode, which selects login,
 * registration, password reset, OTP entry or an About/profile view. Android lifecycle callbacks
 * are passed to the BA runtime, which raises activity_create, activity_resume, activity_pause and
 * key events on the static underscore-prefixed subs. Those subs reach the views only through
 * mostCurrent, so they work only while an instance is current. Creation waits for the first layout
 * pass before it builds the per-instance BA and runs process globals, globals and the create sub,
 * in that order. Submit, image picking, login, registration and profile update run as resumable
 * state machines that suspend on an HTTP job, a dialog, a sleep or the content chooser, and
 * continue when the matching event arrives.
 */
package com.dalvodex.application.callerid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can call back into it, for example to add menu items.
 * All runtime state is static, so every instance shares processBA, mostCurrent and the mode
 * string.
 */
public class appuser extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs read and write. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set, so null means no instance is showing.
	 */
	public static appuser mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width. Each onCreate resets it, so a
	 * recreated instance waits for its own layout pass before it builds its BA.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * sub as the first-time flag and then cleared, so later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide BA. The first onCreate builds it and every later instance reuses it. All
	 * events, hooks and Wait For registrations go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to this layout. It stays null until afterFirstLayout runs, and onResume
	 * uses that null to tell a first resume from a later one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so at most one stays alive, and the weak reference does not keep it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress. Null means not yet asked, so the first key
     * press does the lookup and later presses reuse the answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
		 
		// Only the first instance in the process builds processBA, loads its handler subs and sets
		// the device scale. Later instances skip that and instead finish any older instance still
		// held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.appuser");
            processBA.loadHtSubs(this.getClass());
            // Screen density goes to BALayout so that dip sizes in loaded layouts scale to the
            // device, for example 10 dip becoming 30 px at density 3.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips both a reference that has already been cleared and the case where the stored
			// instance is this one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (appuser).");
				p.finish();
			}
		}
        // Marks the process paused until afterFirstLayout raises the resume event, so nothing
        // treats the screen as active while its views are not yet built.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. Android requires
		// requestFeature before setContentView, which is why this step comes here.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Drops the shared reference to the previous instance's BA, so no other module reaches it
        // before afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, after 5 ms, only when startFromActivity returns true.
        // The same runnable is also passed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width, then runs afterFirstLayout
	 * exactly once. It stops early if that has already happened or if no instance is current any
	 * more.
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
			// Pins the root's layout params to the measured pixel size, for example 1080 by 1920,
			// so from here on the params hold fixed numbers instead of the values they had when
			// the layout was created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout. It builds the activity BA and the activity
	 * wrapper, raises the shell events when in shell mode, initialises process globals, then
	 * globals, and finally raises activity_create and activity_resume. Globals must come before
	 * activity_create because _activity_create uses the IME object that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current between the post and this run, and in that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.appuser");
        
        // Publishes this instance's BA through a weak reference, so the shared process BA does not
        // keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvodex.application.callerid.appuser", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the instance globals, and both are set up before
        // activity_create, so the create sub sees initialised fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (appuser) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another instance, which would now be mostCurrent. In
		// that case this one does not raise a resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (appuser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. It makes
        // the menu rebuild from the items added during create, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
            	 e.printStackTrace();
             }
        }
    }
	/**
	 * Collects menu items lazily. They reach the screen only when onCreateOptionsMenu runs, which
	 * afterFirstLayout triggers through invalidateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Enables the action bar home button only when a handler for its click exists.
                // Reflection keeps this code loadable on API levels that have no ActionBar.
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are shown in the action bar when there is room.
				        // The call uses reflection for the same API-level reason as above.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The handler name is lowercased with BA.cul and gets "_click" appended when clicked,
			// so an item with event name "Help" raises help_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
				
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button has the system id android.R.id.home and is routed to
    // activity_actionbarhomeclick. Any other item falls through to the framework.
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
    // Always returns true so the menu is shown. The hook can change the menu but cannot veto it.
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
   super.onWindowFocusChanged(hasFocus);
   // The event is raised only when a handler exists, so focus changes are otherwise ignored.
   if (processBA.subExists("activity_windowfocuschanged"))
       processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Holds the lowercased event name for one menu item. It raises the click event with the item's
	 * title as the sender and always reports the click as handled.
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
     * Returns the class used as the target when other code starts this activity, and as the event
     * owner that the HTTP jobs here report back to.
     */
    public static Class<?> getObject() {
		return appuser.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any handler sub sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is handled by posting it to the main handler, so the handler sub
            // runs after onKeyDown returns. The key is reported as consumed either way.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.keyCode = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys go to the handler at once, and a false result lets the framework
                // handle the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
        
	}
    /**
     * Raises activity_keypress for one key code, either directly or later from the handler queue.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result for Back finishes the
            // activity, and a false result for any other key leaves it unconsumed. For example,
            // _activity_keypress below returns true for Back, so Back is consumed and never closes
            // this screen, while it returns false for Volume Up, which then reaches the framework.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Works like onKeyDown but without the deferred Back case. A null or true result from
        // activity_keyup consumes the key.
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
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later calls to getIntent return it instead of the
		// launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing if the first layout never completed, or if another instance has already
        // become current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event, and the dismissing flag is
		// cleared again once the pause event has been handled.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (appuser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (appuser) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static subs that use mostCurrent must not run until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne whatever instance it points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Makes this instance current again. The resume event is posted rather than raised here,
        // so it runs after onResume returns.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself, so the event is not raised twice.
        if (activityBA != null) { //null until the first layout has completed
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only if the instance it was created for is still
     * mostCurrent when it runs. A weak reference keeps it from holding that instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            appuser current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (appuser) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime gets the result before the hook, and the hook receives only the request and
        // result codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission with a granted flag. For example,
		// two permissions with grants GRANTED and DENIED produce two events, (first, true) and
		// (second, false). The loop assumes grantResults is at least as long as permissions.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals and replaces every view wrapper of the
        // current instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the app's main class by reflection. Any failure,
            // such as that class being absent, is rethrown unchecked and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * The view wrapper fields below are instance fields that _globals refills on every create. Static
 * subs reach them only through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusername = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuseremail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserlocation = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserpassword1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserpassword2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluseremail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluserlocation = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsubmit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
/**
 * Chooses both the layout that _selectmode loads and the branch that submit takes. Its values are
 * the strings "Login", "Register", "Reset", "User_OTP" and "About", and any other value, including
 * "", matches no case.
 */
public static String _strmode = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imguser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonback_login = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonbackregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextotp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_otp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlregister = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelotp = null;
public anywheresoftware.b4a.objects.PanelWrapper _panellogin = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Email shown and used after login. It is set by a successful login and, in About mode, by the
 * last row read from the login table.
 */
public static String _user_email = "";
/**
 * Typed references to the app's other modules, used here as qualifiers such as
 * mostCurrent._starter._gusername. This class never assigns any of them.
 */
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
public com.dalvodex.application.callerid.contact_detail _contact_detail = null;
public com.dalvodex.application.callerid.block_setting _block_setting = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Gives the IME object its event prefix. It relies on _globals having created the object earlier
// in the same create.
mostCurrent._ime.Initialize("IME");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returns true only for Back, so HandleKeyDelayed consumes Back instead of finishing the screen,
// and every other key reaches the framework.
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Rebuilds the layout on every resume, so coming back from another screen reloads the views for
// the current _strmode and refills any demo values.
_selectmode();
return "";
}
/**
 * Leaves edit mode without saving. It restores name and location from the starter values, shows
 * the labels, hides the edit fields and the cancel button, and sets the submit text back to "Edit
 * Profile", which the submit sub reads as its view state.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._txtusername.setText(BA.ObjectToCharSequence(mostCurrent._starter._gusername));
mostCurrent._txtuserlocation.setText(BA.ObjectToCharSequence(mostCurrent._starter._guserlocation));
mostCurrent._lblusername.setText(BA.ObjectToCharSequence(mostCurrent._starter._gusername));
mostCurrent._lbluserlocation.setText(BA.ObjectToCharSequence(mostCurrent._starter._guserlocation));
mostCurrent._btnsubmit.setText(BA.ObjectToCharSequence("Edit Profile"));
mostCurrent._btncancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtusername.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtuserlocation.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblusername.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbluserlocation.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnreset_click() throws Exception{
// Sets the mode on the password screen's module before starting it, so that screen opens in its
// reset mode.
mostCurrent._apppassword._strmode = "Reset";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._apppassword.getObject());
return "";
}
public static void  _btnsubmit_click() throws Exception{
// parent is null, but parent.mostCurrent and parent._strmode still resolve because they are static
// fields.
ResumableSub_btnSubmit_Click rsub = new ResumableSub_btnSubmit_Click(null);
rsub.resume(processBA, null);
}
// Each state is one step of the sub; message boxes end it, Wait For suspends it.
public static class ResumableSub_btnSubmit_Click extends BA.ResumableSub {
public ResumableSub_btnSubmit_Click(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then either breaks to run it at once or returns, which
    // suspends or ends the sub. State -1 means finished.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
break;

case 1:
this.state = 54;
// switchObjectToInt returns the index of the matching string, or -1 when nothing matches. For
// example, "Register" gives 1 and state 15, while an unknown mode leaves state 54 and the sub
// ends.
switch (BA.switchObjectToInt(parent._strmode,"Login","Register","About")) {
case 0:
    this.state = 3;
    break;
case 1:
    this.state = 15;
    break;
case 2:
    this.state = 40;
    break;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// Input is trimmed first, so a field holding only spaces counts as empty.
if ((parent.mostCurrent._txtuseremail.getText().trim()).equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Email"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 7:
this.state = 10;
// The format check is delegated to the routine module and runs only after the empty check has
// passed.
if (parent.mostCurrent._routine._validateemail(mostCurrent.activityBA,parent.mostCurrent._txtuseremail.getText().trim())==false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Email format is incorrect"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 10:
this.state = 13;
if ((parent.mostCurrent._txtuserpassword.getText().trim()).equals("")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Password"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 13:
this.state = 54;
// Login continues in its own resumable sub, and this one stops here.
_loginuser();
return;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
if ((parent.mostCurrent._txtusername.getText().trim()).equals("")) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Name"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 19:
this.state = 22;
if ((parent.mostCurrent._txtuseremail.getText().trim()).equals("")) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Email"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 22:
this.state = 25;
if (parent.mostCurrent._routine._validateemail(mostCurrent.activityBA,parent.mostCurrent._txtuseremail.getText().trim())==false) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Email format is incorrect"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 25:
this.state = 28;
if ((parent.mostCurrent._txtuserpassword1.getText().trim()).equals("")) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Password"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 28:
this.state = 31;
if ((parent.mostCurrent._txtuserpassword2.getText().trim()).equals("")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please confirm your Password"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 31:
this.state = 34;
// The two password fields are compared after trimming and with a case-sensitive equals, so "Abc1"
// and "abc1" do not match.
if ((parent.mostCurrent._txtuserpassword1.getText().trim()).equals(parent.mostCurrent._txtuserpassword2.getText().trim()) == false) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Both Password not match"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 34:
this.state = 35;
// The dialog has YES as its positive button and NO as its negative one, with no cancel label or
// icon. Wait For then suspends the sub until msgbox_result is raised, and the sub resumes in state
// 55.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to register?"),BA.ObjectToCharSequence("Confirm It"),"YES","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 55;
return;

case 55:
this.state = 35;
// The first event argument is the DialogResponse code of the pressed button.
_result = (Integer) result[0];
break;

case 35:
this.state = 38;
// Only the positive button, YES, starts registration. NO or dismissing the dialog just ends the
// sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
_registeruser();
break;

case 38:
this.state = 54;
return;

case 40:
this.state = 41;
break;

case 41:
this.state = 53;
// The submit button's text holds the edit state. "Edit Profile" switches to edit mode, and any
// other text, "Update Profile" in practice, validates the fields and sends the update.
if ((parent.mostCurrent._btnsubmit.getText()).equals("Edit Profile")) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 43:
this.state = 53;
parent.mostCurrent._btnsubmit.setText(BA.ObjectToCharSequence("Update Profile"));
parent.mostCurrent._btncancel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Copies the shown name and location into the edit fields, so editing starts from the current
// values.
parent.mostCurrent._txtusername.setText(BA.ObjectToCharSequence(parent.mostCurrent._lblusername.getText()));
parent.mostCurrent._txtuserlocation.setText(BA.ObjectToCharSequence(parent.mostCurrent._lbluserlocation.getText()));
parent.mostCurrent._lblusername.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbluserlocation.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txtusername.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._txtuserlocation.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 49;
if ((parent.mostCurrent._txtusername.getText().trim()).equals("")) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Name"),BA.ObjectToCharSequence("ERROR"),processBA);
return;

case 49:
this.state = 52;
if ((parent.mostCurrent._txtuserlocation.getText().trim()).equals("")) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enter your Location"),BA.ObjectToCharSequence("ERROR"),processBA);
return;

case 52:
this.state = 53;
// The update runs in its own resumable sub. The labels change only when the server reports
// success.
_updateprofile();
break;

case 53:
this.state = 54;
break;

case 54:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Works the same way as the image click below: the user picks an image, it is stored as
 * profile.png, and it is shown round in the profile image view.
 */
public static void  _button1_click() throws Exception{
ResumableSub_Button1_Click rsub = new ResumableSub_Button1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Button1_Click extends BA.ResumableSub {
public ResumableSub_Button1_Click(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
Phone.ContentChooser _chooser = null;
boolean _success = false;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.B4XViewWrapper _xiv = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_chooser = new Phone.ContentChooser();
// The "chooser" prefix makes the picker raise chooser_result with three arguments: success,
// directory and file name.
_chooser.Initialize("chooser");
_chooser.Show(processBA,"image/*","Choose image");
anywheresoftware.b4a.keywords.Common.WaitFor("chooser_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;

case 1:
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// Copies the picked file over any earlier profile.png in internal storage, so the About view can
// load it again on later resumes.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png");
_xiv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xiv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent.mostCurrent._imguser.getObject()));
_img = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// Loads the copy scaled to the image view's size without keeping the aspect ratio, and
// _createroundbitmap then crops and rounds it to the view's width.
_img = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png",parent.mostCurrent._imguser.getWidth(),parent.mostCurrent._imguser.getHeight(),anywheresoftware.b4a.keywords.Common.False);
_xiv.SetBitmap((android.graphics.Bitmap)(_createroundbitmap(_img,_xiv.getWidth()).getObject()));
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No image selected"),anywheresoftware.b4a.keywords.Common.True);
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
public static String  _buttonback_click() throws Exception{
// Opens the home screen and closes this one, so this screen is not left behind it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._apphome.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _buttonback_login_click() throws Exception{
// Both back buttons on the login and register layouts return to the start screen and close this
// one.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._app_start.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _buttonbackregister_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._app_start.getObject());
mostCurrent._activity.Finish();
return "";
}
// Crops the image to a centred square and draws it as a circle with a light gray border.
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createroundbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img,int _size) throws Exception{
int _d = 0;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _copy = null;
// Only non-square images are cropped, to a centred square. For example, 400x300 gives d = 300 and
// a crop starting at (200 − 150, 150 − 150) = (50, 0) that is 300 by 300.
if (_img.getWidth()!=_img.getHeight()) { 
_d = (int) (anywheresoftware.b4a.keywords.Common.Min(_img.getWidth(),_img.getHeight()));
_img = _img.Crop((int) (_img.getWidth()/(double)2-_d/(double)2),(int) (_img.getHeight()/(double)2-_d/(double)2),_d,_d);
 };
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_xpnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl = _xui.CreatePanel(processBA,"");
// The panel is _size by _size pixels, and the canvas draws onto it.
_xpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_size,_size);
_c.Initialize(_xpnl);
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_p.InitializeOval(_c.getTargetRect());
// Clipping to the oval before drawing keeps only the circular part of the resized bitmap. The clip
// is removed afterwards so the border can be drawn over the edge.
_c.ClipPath(_p);
_c.DrawBitmap((android.graphics.Bitmap)(_img.Resize(_size,_size,anywheresoftware.b4a.keywords.Common.False).getObject()),_c.getTargetRect());
_c.RemoveClip();
// The border radius is half the width minus 1 dip, and the stroke is 2 dip wide. For example, a
// width of 200 px at density 2 gives radius 100 − 2 = 98 px and a 4 px stroke, so the stroke stays
// inside the bitmap.
_c.DrawCircle(_c.getTargetRect().getCenterX(),_c.getTargetRect().getCenterY(),(float) (_c.getTargetRect().getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_c.Invalidate();
_copy = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// The bitmap is taken before Release, because the canvas can no longer be used after it.
_copy = _c.CreateBitmap();
_c.Release();
return _copy;
}
public static String  _globals() throws Exception{
// Runs on every create, before activity_create, and replaces each wrapper with an empty one, so no
// views from an earlier instance are kept.
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._txtusername = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuseremail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserlocation = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserpassword1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserpassword2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblusername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluseremail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluserlocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsubmit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imguser = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonback_login = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonbackregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittextotp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button_otp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlregister = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelotp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panellogin = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _imageview1_click() throws Exception{
return "";
}
public static void  _imguser_click() throws Exception{
ResumableSub_imgUser_Click rsub = new ResumableSub_imgUser_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgUser_Click extends BA.ResumableSub {
public ResumableSub_imgUser_Click(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
Phone.ContentChooser _chooser = null;
boolean _success = false;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.B4XViewWrapper _xiv = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_chooser = new Phone.ContentChooser();
_chooser.Initialize("chooser");
_chooser.Show(processBA,"image/*","Choose image");
anywheresoftware.b4a.keywords.Common.WaitFor("chooser_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;

case 1:
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png");
_xiv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xiv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent.mostCurrent._imguser.getObject()));
_img = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_img = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png",parent.mostCurrent._imguser.getWidth(),parent.mostCurrent._imguser.getHeight(),anywheresoftware.b4a.keywords.Common.False);
_xiv.SetBitmap((android.graphics.Bitmap)(_createroundbitmap(_img,_xiv.getWidth()).getObject()));
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No image selected"),anywheresoftware.b4a.keywords.Common.True);
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
public static String  _lblback_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// Hides the keyboard before finishing, so it does not stay open over the next screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Each call draws a new salt, so hashing the same password twice gives different strings. A stored
 * value can only be checked by hashing with the salt taken from before the colon.
 */
public static String  _hashpassword(String _password) throws Exception{
// Only a salted PBKDF2 hash of the password is stored, as "salt:hash" in Base64.
byte[] _salt = new byte[16];
new java.security.SecureRandom().nextBytes(_salt);
byte[] _hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new javax.crypto.spec.PBEKeySpec(_password.toCharArray(),_salt,10000,256)).getEncoded();
// The 16-byte salt becomes 24 Base64 characters and the 32-byte hash becomes 44, so the result is
// always 69 characters long.
return android.util.Base64.encodeToString(_salt,android.util.Base64.NO_WRAP)+":"+android.util.Base64.encodeToString(_hash,android.util.Base64.NO_WRAP);
}
public static void  _loginuser() throws Exception{
ResumableSub_LoginUser rsub = new ResumableSub_LoginUser(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoginUser extends BA.ResumableSub {
public ResumableSub_LoginUser(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _status = "";
String _message = "";
String _user_password = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog is hidden on both the failure path and the response path.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Checking Login and Password...."));
_j = new httpjob();
_j._initialize(processBA,"",appuser.getObject());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// Email and trimmed password are sent as multipart form fields. The null list means no files are
// attached.
_data.Put((Object)("email"),(Object)(parent.mostCurrent._txtuseremail.getText().trim()));
_data.Put((Object)("password"),(Object)(parent.mostCurrent._txtuserpassword.getText().trim()));
_j._postmultipart("https://service.example/app/login_user.php",_data,(anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
// Passing _j as the sender means only this job's jobdone event resumes the sub, in state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 16;
// A failed request shows the routine module's connection error and then goes to state 16, which
// releases the job.
if (_j._success) { 
this.state = 3;
}else {
this.state = 18;
}
break;

case 18:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._routine._showconnectionerror(mostCurrent.activityBA,_j._errormessage);
break;

case 3:
this.state = 4;
_res = _j._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.Map();
// The response must be a JSON object. status and message are read as strings, and a missing key
// gives whatever ObjectToString makes of null.
_root = _parser.NextObject();
_status = BA.ObjectToString(_root.Get((Object)("status")));
_message = BA.ObjectToString(_root.Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.LogImpl("413762587","status: "+_status,0);
anywheresoftware.b4a.keywords.Common.LogImpl("413762588","message: "+_message,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 4:
this.state = 15;
// Only the exact status "success" logs the user in. Any other status shows the server's message
// under "Failed".
if ((_status).equals("success")) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
// Reads the local login table to choose between updating the row with id 1 and inserting a first
// row.
parent.mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._connection._mysql.ExecQuery("SELECT * FROM login_data "));
break;

case 7:
this.state = 12;
if (parent.mostCurrent._connection._mycur.getRowCount()>0) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_user_email = parent.mostCurrent._txtuseremail.getText();
_user_password = parent.mostCurrent._txtuserpassword.getText().trim();
anywheresoftware.b4a.keywords.Common.LogImpl("413762597","Useremail : "+_user_email,0);
// The table stores the salted hash from _hashpassword, not the password that was typed.
parent.mostCurrent._connection._mysql.ExecNonQuery2("UPDATE login_data SET  user_email=?,password=? WHERE id='1' ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(" "+_user_email+" "),(Object)(_hashpassword(_user_password))}));
anywheresoftware.b4a.keywords.Common.LogImpl("413762599","Login Data Saved",0);
break;

case 11:
this.state = 12;
_user_email = parent.mostCurrent._txtuseremail.getText();
_user_password = parent.mostCurrent._txtuserpassword.getText().trim();
anywheresoftware.b4a.keywords.Common.LogImpl("413762605","Useremail : "+_user_email,0);
parent.mostCurrent._connection._mysql.ExecNonQuery2("INSERT INTO login_data (user_email, password) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_user_email),(Object)(_hashpassword(_user_password))}));
break;

case 12:
this.state = 15;
parent.mostCurrent._connection._mycur.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Login Success "),BA.ObjectToCharSequence("SUCCESS"),processBA);
// Records the session in the starter module, with the login flag set to 1, the email and the API
// key from the response's "key" field, which the profile update sends later. It then opens the
// home screen and closes this one.
parent.mostCurrent._starter._glogin = (int) (1);
parent.mostCurrent._starter._guseremail = _user_email;
parent.mostCurrent._starter._guserapikey = BA.ObjectToString(_root.Get((Object)("key")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._apphome.getObject());
parent.mostCurrent._activity.Finish();
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("413762620","status: "+_message,0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("Failed"),processBA);
break;

case 15:
this.state = 16;
break;

case 16:
this.state = -1;
// Every path reaches state 16, so the job is always released before the sub ends.
_j._release();
break;

            }
        }
    }
}
public static String  _panel4_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _panellogin_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _panelotp_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _pnlregister_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and resets the mode and email. It also creates the XUI object used to load
// and round the profile image.
_strmode = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_user_email = "";
return "";
}
public static void  _registeruser() throws Exception{
ResumableSub_RegisterUser rsub = new ResumableSub_RegisterUser(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_RegisterUser extends BA.ResumableSub {
public ResumableSub_RegisterUser(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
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
// Hands the email and trimmed password to the OTP screen's module before the request, so that
// screen has them when it opens.
parent.mostCurrent._user_otp._user_email = parent.mostCurrent._txtuseremail.getText().trim();
parent.mostCurrent._user_otp._user_password = parent.mostCurrent._txtuserpassword1.getText().trim();
_j = new httpjob();
_j._initialize(processBA,"",appuser.getObject());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("username"),(Object)(parent.mostCurrent._txtusername.getText().trim()));
_data.Put((Object)("email"),(Object)(parent.mostCurrent._txtuseremail.getText().trim()));
_data.Put((Object)("password"),(Object)(parent.mostCurrent._txtuserpassword1.getText().trim()));
_j._postmultipart("https://service.example/app/register_user.php",_data,(anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 10;
// A failed request goes straight to state 10, which only releases the job.
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_res = _j._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_status = BA.ObjectToString(_root.Get((Object)("status")));
_message = BA.ObjectToString(_root.Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.LogImpl("413828123","status: "+_status,0);
anywheresoftware.b4a.keywords.Common.LogImpl("413828124","message: "+_message,0);
break;

case 4:
this.state = 9;
if ((_status).equals("success")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("OTP Sent on Mail "),BA.ObjectToCharSequence("SUCCESS"),processBA);
// Sleep suspends the sub for 3000 ms, which leaves time to read the message, and then resumes it
// in state 12 to open the OTP screen.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (3000));
this.state = 12;
return;
case 12:
this.state = 9;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._user_otp.getObject());
parent.mostCurrent._activity.Finish();
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("413828132","Error: "+_status,0);
// Every status other than "success" shows this same fixed text, whatever the server's message
// says.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Email already Exist !Please check "),BA.ObjectToCharSequence("Failed"),processBA);
break;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
_j._release();
break;

            }
        }
    }
}
/**
 * Clears the screen and loads the layout named after the mode. It caps the input length at 200
 * characters for names and emails and 20 for passwords, and fills in demo values when the
 * starter's dev flag is set.
 */
public static String  _selectmode() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _xiv = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img = null;
// The strings map to cases in order, so "User_OTP" gives 3 and "About" gives 4. Any other value
// loads nothing and leaves the previous views in place.
switch (BA.switchObjectToInt(_strmode,"Login","Register","Reset","User_OTP","About")) {
case 0: {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Login",mostCurrent.activityBA);
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuseremail.getObject()),(int) (200));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuserpassword.getObject()),(int) (20));
if (mostCurrent._starter._dev) { 
mostCurrent._txtuseremail.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_email));
mostCurrent._txtuserpassword.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_password));
 };
 break; }
case 1: {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Register",mostCurrent.activityBA);
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtusername.getObject()),(int) (200));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuseremail.getObject()),(int) (200));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuserpassword1.getObject()),(int) (20));
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuserpassword2.getObject()),(int) (20));
if (mostCurrent._starter._dev) { 
mostCurrent._txtusername.setText(BA.ObjectToCharSequence("Alex Sample"));
mostCurrent._txtuseremail.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_email));
mostCurrent._txtuserpassword1.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_password));
mostCurrent._txtuserpassword2.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_password));
 };
 break; }
case 2: {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("reset",mostCurrent.activityBA);
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtuseremail.getObject()),(int) (200));
if (mostCurrent._starter._dev) { 
mostCurrent._txtuseremail.setText(BA.ObjectToCharSequence(mostCurrent._starter._demo_email));
 };
 break; }
case 3: {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("User_OTP",mostCurrent.activityBA);
mostCurrent._ime.SetLengthFilter((android.widget.EditText)(mostCurrent._txtusername.getObject()),(int) (200));
if (mostCurrent._starter._dev) { 
mostCurrent._txtusername.setText(BA.ObjectToCharSequence("Alex Sample"));
 };
 break; }
case 4: {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("About",mostCurrent.activityBA);
mostCurrent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._connection._mysql.ExecQuery("SELECT * FROM Login_data "));
// _user_email ends up holding the last row's user_email. With three rows, positions 0 to 2 are
// visited and row 2 wins. With no rows, the loop is skipped and the earlier value is kept.
if (mostCurrent._connection._mycur.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("413500464"," Retriving Login data",0);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
mostCurrent._connection._mycur.setPosition(_i);
_user_email = mostCurrent._connection._mycur.GetString("user_email");
anywheresoftware.b4a.keywords.Common.LogImpl("413500468",_user_email,0);
 }
};
 };
mostCurrent._connection._mycur.Close();
mostCurrent._lblusername.setText(BA.ObjectToCharSequence(mostCurrent._starter._gusername));
mostCurrent._lbluseremail.setText(BA.ObjectToCharSequence(mostCurrent._starter._guseremail));
mostCurrent._lbluserlocation.setText(BA.ObjectToCharSequence(mostCurrent._starter._guserlocation));
// Overwrites the email label just set from the starter with the value read from the table.
mostCurrent._lbluseremail.setText(BA.ObjectToCharSequence(_user_email));
_xiv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xiv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._imguser.getObject()));
_img = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// Here the profile image is loaded keeping its aspect ratio, and _createroundbitmap then crops it
// to a centred square.
_img = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png",mostCurrent._imguser.getWidth(),mostCurrent._imguser.getHeight(),anywheresoftware.b4a.keywords.Common.True);
_xiv.SetBitmap((android.graphics.Bitmap)(_createroundbitmap(_img,_xiv.getWidth()).getObject()));
 break; }
}
;
return "";
}
public static void  _updateprofile() throws Exception{
ResumableSub_UpdateProfile rsub = new ResumableSub_UpdateProfile(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_UpdateProfile extends BA.ResumableSub {
public ResumableSub_UpdateProfile(com.dalvodex.application.callerid.appuser parent) {
this.parent = parent;
}
com.dalvodex.application.callerid.appuser parent;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
httpjob _job = null;
String _strerror = "";
String _strdata = "";
String _jsn = "";
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Exceptions thrown while catchState is nonzero jump to that state and are recorded as the
        // last exception. While catchState is 0 they propagate to the caller.
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_job = new httpjob();
_strerror = "";
_strdata = "";
_jsn = "";
break;

case 1:
this.state = 30;
// State 30 is overwritten at once by 3. The line that matters sets catchState to 29, which routes
// errors from states 3 to 27 into the error state.
this.catchState = 29;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 29;
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
// The body is JSON built from the API key stored at login together with the trimmed name and
// location. It is posted to the starter's base URL followed by "user/update".
_map2.Put((Object)("key"),(Object)(parent.mostCurrent._starter._guserapikey));
_map2.Put((Object)("user_name"),(Object)(parent.mostCurrent._txtusername.getText().trim()));
_map2.Put((Object)("user_location"),(Object)(parent.mostCurrent._txtuserlocation.getText().trim()));
_jsn = parent.mostCurrent._routine._map2json(mostCurrent.activityBA,_map2);
_job._initialize(processBA,"",parent.getObject());
_job._poststring(parent.mostCurrent._starter._strurl+"user/update",_jsn);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 31;
return;
case 31:
this.state = 4;
_job = (httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 4:
this.state = 27;
if (_job._success) { 
this.state = 6;
}else {
this.state = 26;
}
break;

case 6:
this.state = 7;
_strdata = _job._getstring();
// The job is released right after its text is read, because the later states use only the string.
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("413893653",_strdata,0);
_parser.Initialize(_strdata);
break;

case 7:
this.state = 24;
// An array response is read as a list of result maps, and anything else is parsed as a single
// value and shown as an error.
if (parent.mostCurrent._routine._isarray(mostCurrent.activityBA,_strdata)) { 
this.state = 9;
}else {
this.state = 23;
}
break;

case 9:
this.state = 10;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_list1 = _parser.NextArray();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get((int) (0))));
break;

case 10:
this.state = 21;
// A result of −1 picks an error toast from the message. Any other result counts as success. For
// example, [{"result":-1,"message":"Error-No-Value"}] shows "Error: Key Not Found".
if (-1==BA.ObjectToNumber(_map1.Get((Object)("result")))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 20;
if ((_map1.Get((Object)("message"))).equals((Object)("Error-No-Result"))) { 
this.state = 15;
}else if ((_map1.Get((Object)("message"))).equals((Object)("Error-No-Value"))) {
this.state = 17;
}else {
this.state = 19;
}
break;

case 15:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Profile not found"),anywheresoftware.b4a.keywords.Common.False);
break;

case 17:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Key Not Found"),anywheresoftware.b4a.keywords.Common.False);
break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Uncaught error"+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_map1.Get((Object)("message")))),anywheresoftware.b4a.keywords.Common.False);
break;

case 20:
this.state = 21;
return;

case 21:
this.state = 24;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Profile is updated!"),BA.ObjectToCharSequence("SUCCESS"),processBA);
// On success the new values go into the starter globals and the labels, and the screen returns to
// view mode the same way the cancel button does.
parent.mostCurrent._starter._gusername = parent.mostCurrent._txtusername.getText().trim();
parent.mostCurrent._starter._guserlocation = parent.mostCurrent._txtuserlocation.getText().trim();
parent.mostCurrent._lblusername.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._gusername));
parent.mostCurrent._lbluserlocation.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._guserlocation));
parent.mostCurrent._btnsubmit.setText(BA.ObjectToCharSequence("Edit Profile"));
parent.mostCurrent._btncancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txtusername.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txtuserlocation.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblusername.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbluserlocation.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 23:
this.state = 24;
_strdata = BA.ObjectToString(_parser.NextValue());
anywheresoftware.b4a.keywords.Common.LogImpl("413893684",_strdata,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Uncaught error"+anywheresoftware.b4a.keywords.Common.CRLF+_strdata),anywheresoftware.b4a.keywords.Common.False);
break;

case 24:
this.state = 27;
break;

case 26:
this.state = 27;
_strerror = _job._errormessage;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("413893690",_strerror,0);
parent.mostCurrent._routine._showconnectionerror(mostCurrent.activityBA,_strerror);
break;

case 27:
this.state = 30;
break;

// Any exception from the request or the parsing ends here. The job is released, the error is
// logged in red and a failure toast is shown.
case 29:
this.state = 30;
this.catchState = 0;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("413893695","[AppUser] UpdateProfile: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to update profile"),anywheresoftware.b4a.keywords.Common.False);
break;

case 30:
this.state = -1;
this.catchState = 0;
break;

            }
        }
        catch (Exception e) {
            // catchState 0 means no error state is active, so the exception is rethrown.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
public static String  _user_login(String _user_email,String _user_password) throws Exception{
// Opens the database through the connection module, then inserts the id 1, the email and a salted
// hash of the password into user_login as bound parameters.
mostCurrent._connection._connectiondb(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("414221314","Useremail : "+_user_email,0);
mostCurrent._connection._mysql.ExecNonQuery2("INSERT INTO user_login VALUES(?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(" "+BA.NumberToString(1)+" "),(Object)(" "+_user_email+" "),(Object)(_hashpassword(_user_password))}));
return "";
}
/**
 * The body is empty because the chooser values reach the resumable sub that waits on
 * chooser_result.
 */
public static void  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
}
public static String  _clvm_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * The body is empty because each finished job resumes the sub that waits on jobdone with that job
 * as its sender.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * The body is empty because the pressed button's code goes to the sub that waits on msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
