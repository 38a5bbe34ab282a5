/*
 * Launcher activity. It starts in the same two stages as the other screens: an empty BALayout,
 * WaitForLayout polling, then afterFirstLayout. Its activity_create only opens app_start and
 * finishes itself. It also owns process-wide setup: initializeProcessGlobals runs every module's
 * _process_globals in a fixed order, once per process, and the other screens reach it by
 * reflection.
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

/**
 * The launcher. It starts the launch screen, app_start, and closes; it holds the process globals
 * that input_data_contacts reads.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front, or null once it has paused. Each lifecycle step compares against it
	 * and skips the work for stale instances.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Handed to activity_create as its first-time flag and cleared after the first create in this
	 * process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static and built once per process, together with the event subs and the
		// display density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
        processBA.setActivityPaused(true);
        // Placed before setContentView because Android rejects requestFeature after content is
        // added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted after 5 ms only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
                return;
			// Until the view is measured its width is 0; the runnable then tries again every 5 ms.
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
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.main");
        // Stored as a weak reference, so the shared process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Called directly here, while the other screens reach it by reflection; the flag below
        // makes only the first call do the work.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create has just started app_start, which may now be current; in that case this
		// instance stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    public void addMenuItem(B4AMenuItem item) {
	}
    @Override
	public void onPause() {
		super.onPause();
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return main.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static boolean processGlobalsRun = false;
    /**
     * Runs the process globals of every module that has them, once per process.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before any module runs. If one module throws, the RuntimeException goes
        // out and later calls do not run the remaining modules again.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                // Order matters for shared state. main's own globals run first, then starter's,
                // then connection's, which create the SQL and cursor objects that _connectiondb
                // later opens.
                main._process_globals();
                starter._process_globals();
                connection._process_globals();
                routine._process_globals();
                app_start._process_globals();
                appuser._process_globals();
                contact_detail._process_globals();
                input_data_contacts._process_globals();
                apphome._process_globals();
                search_phone._process_globals();
                manage_spam._process_globals();
                helpfile._process_globals();
                apppassword._process_globals();
                user_otp._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
/**
 * These four strings are reset to empty only when the process globals run, so values written by
 * other modules survive the recreation of any screen.
 */
public static String _status = "";
public static String _id = "";
public static String _name = "";
public static String _number = "";
public static String  _activity_create(boolean _firsttime) throws Exception{
// app_start.getObject returns the class that StartActivity opens.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(app_start.getObject()));
// Finishing right after StartActivity means pressing back from app_start does not return to this
// empty screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_status = "";
_id = "";
_name = "";
_number = "";
return "";
}
}
