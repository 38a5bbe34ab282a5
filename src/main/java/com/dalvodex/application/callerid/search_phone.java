/*
 * Runs the phone search screen. onCreate sets an empty BALayout and posts WaitForLayout, which
 * polls every 5 ms until the layout has a width. afterFirstLayout then creates the activity BA,
 * runs the globals and raises activity_create, which loads the "search_phoneno" layout. The static
 * mostCurrent decides which instance may act, so stale instances skip each step.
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
 * The phone search screen: it opens its layout.
 */
public class search_phone extends Activity implements B4AActivity{
	/**
	 * Holds the current instance and is cleared on pause. A pending WaitForLayout stops when it
	 * finds this field null.
	 */
	public static search_phone mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Starts true, is passed to activity_create, and is cleared after the first create in this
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
		// Created only once per process, since processBA is static; later instances reuse it along
		// with the loaded subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.search_phone");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
        processBA.setActivityPaused(true);
        // Has to precede setContentView, because Android refuses requestFeature after content is
        // added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
                return;
			// Width 0 means no layout pass yet, so the check is retried every 5 ms. Widths of 0
			// and then 720 reach afterFirstLayout on the second run.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured height and width before the first layout is
			// loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid", "com.dalvodex.application.callerid.search_phone");
        // Shared as a weak reference, so this activity's BA does not outlive the activity.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // The globals must be ready before activity_create runs: process globals once per process,
        // then module globals.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (search_phone) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A screen started by the create handler takes over as current, and this one then stays
		// paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    public void addMenuItem(B4AMenuItem item) {
	}
    @Override
	public void onPause() {
		super.onPause();
		// A stale instance's pause leaves the current screen's pause state and reference
		// untouched.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Events stay paused until afterFirstLayout has created activityBA.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return search_phone.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Reflection locates main in this package and runs its process globals; any exception
            // is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("search_phoneno",mostCurrent.activityBA);
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
