/*
 * An Android activity with a form to add or edit one contact (name, number, company, email) in
 * contacts_table, built on the B4A runtime. onCreate sets up an empty layout, and WaitForLayout
 * polls until Android has measured it. Then afterFirstLayout builds activityBA, runs the globals
 * and raises activity_create and activity_resume by name through processBA, which reach the static
 * underscore methods. Those handlers reach the views through the static mostCurrent, read the
 * shared fields of main for the record, and keep the row id in the static _contactsid. OK
 * validates the form, rejects a duplicate name, inserts or updates through connection, then opens
 * manage_spam.
 */
package com.dalvodex.application.callerid;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class input_data_contacts extends Activity implements B4AActivity {
    /**
     * Id of the row being saved: copied from main._id in activity_create, replaced by _id() before
     * an insert, and reset to empty by _globals.
     */
    public static String _contactsid = "";
    /**
     * Set by WaitForLayout once the layout has a nonzero width, and reset in every onCreate so
     * each new instance waits again.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Stays true until the first activity_create in this process has been raised, and is passed to
     * it as firstTime.
     */
    static boolean isFirst = true;
    /**
     * Instance in front, set in onCreate and onResume and cleared on a real pause; the static
     * handlers use it to reach the views, so they need it non-null.
     */
    public static input_data_contacts mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * One per process, built by the first onCreate; events are raised on it by sub name.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Filled on the first key press so that the subExists lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ButtonWrapper _buttonback = null;
    public ButtonWrapper _buttonok = null;
    public EditTextWrapper _edittextname = null;
    public EditTextWrapper _edittextnumber = null;
    public EditTextWrapper _edittextcompany = null;
    public EditTextWrapper _edittextemail = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public apphome _apphome = null;
    public search_phone _search_phone = null;
    public bottom_drawer _bottom_drawer = null;
    public incoming_call _incoming_call = null;
    public manage_spam _manage_spam = null;
    public app_start _app_start = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is built only once per process; later creations reuse it and close the older
        // instance instead.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.dalvodex.application.callerid",
                    "com.dalvodex.application.callerid.input_data_contacts");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (input_data_contacts).");
                    activity.finish();
                }
            }
        }
        // Marked paused until afterFirstLayout or ResumeMessage raises the resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title bar is turned off before setContentView, as Android requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the old activity reference until afterFirstLayout stores the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first poll is posted 5 ms later, and only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have been created after the poll was posted; a stale one does
        // nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.dalvodex.application.callerid",
                "com.dalvodex.application.callerid.input_data_contacts");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter before the layout's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvodex.application.callerid.input_data_contacts",
                    processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, reached through main by reflection, run before this activity's globals,
        // which create the wrappers that activity_create then binds by loading the layout.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (input_data_contacts) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is cleared right after, so only the first creation in the process gets true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Handlers run during create may have replaced mostCurrent; the resume steps are skipped
        // then.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (input_data_contacts) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection rebuilds the menu so that items added during create appear; a failure is only
        // logged.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; while it stays null, onCreateOptionsMenu returns false
        // and no menu is shown.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists; a reflection failure
            // is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true builds the menu itself, and the item list is skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The item shows in the action bar only when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and a click raises that name plus
            // "_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is turned into the activity_actionbarhomeclick event instead of the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return input_data_contacts.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, Back is handled in a posted runnable after this call returns.
            // The key is reported as consumed right away.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.keyCode = keyCode;
                BA.handler.post(hke);
                return true;
            }
            // Other keys, and Back below API 18, run the handler at once; its result decides
            // whether Android's default handling runs.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result counts as consumed, just like true; only an explicit false passes the
            // key on.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null) {
            return;
        }
        // An older instance pausing after a newer one took over is ignored.
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (input_data_contacts) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (input_data_contacts) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is only backgrounded is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the first layout is pending
        if (activityBA != null) {
            // Resume is posted rather than raised here; ResumeMessage checks again that this
            // instance is still current.
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA gets the full result first; the hook receives only the two codes, without the
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission raises its own event with a boolean for granted, raised as if from
        // another thread.
        for (int i = 0; i < permissions.length; i++) {
            // One activity_permissionresult event is raised per permission, with arrays of equal
            // length assumed.
            Object[] o = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // The application's main class is found by package name; any failure is rethrown
            // unchecked and stops the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // The layout is loaded first, so the wrappers are bound to real views before any setText.
        mostCurrent._activity.LoadLayout("input_data_contacts", mostCurrent.activityBA);
        // Status "U" and "S" are handled the same way: id, name and number come from main, and
        // company and email are cleared. Any other status leaves the fields as loaded and
        // _contactsid empty from _globals.
        if (main._status.equals("U")) {
            _contactsid = main._id;
            mostCurrent._edittextname.setText(BA.ObjectToCharSequence(main._name));
            mostCurrent._edittextnumber.setText(BA.ObjectToCharSequence(main._number));
            mostCurrent._edittextcompany.setText(BA.ObjectToCharSequence(""));
            mostCurrent._edittextemail.setText(BA.ObjectToCharSequence(""));
        }
        if (main._status.equals("S")) {
            _contactsid = main._id;
            mostCurrent._edittextname.setText(BA.ObjectToCharSequence(main._name));
            mostCurrent._edittextnumber.setText(BA.ObjectToCharSequence(main._number));
            mostCurrent._edittextcompany.setText(BA.ObjectToCharSequence(""));
            mostCurrent._edittextemail.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }

    public static String _buttonback_click() throws Exception {
        // Returns to apphome and finishes this form, so it does not stay in the back stack.
        Common.StartActivity(processBA, apphome.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _buttonok_click() throws Exception {
        // Name is checked before number, while company and email may be empty. MsgboxAsync does
        // not block, so the handler returns at once.
        if (mostCurrent._edittextname.getText().equals("")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Enter Name First"), BA.ObjectToCharSequence(""),
                    processBA);
            return "";
        }
        if (mostCurrent._edittextnumber.getText().equals("")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Enter Number First"), BA.ObjectToCharSequence(""),
                    processBA);
            return "";
        }
        // The cursor is kept in the shared connection._mycur field and closed once its rows are
        // counted.
        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                connection._mysql.ExecQuery2("SELECT * FROM contacts_table WHERE name=? AND id<>?",
                        new String[]{mostCurrent._edittextname.getText(), _contactsid}));
        // Another row with the same name blocks the save in both the insert and update branches;
        // the row being edited does not count. The name is compared exactly as typed.
        if (connection._mycur.getRowCount() > 0) {
            connection._mycur.Close();
            Common.MsgboxAsync(BA.ObjectToCharSequence("Name already used"), BA.ObjectToCharSequence("Failed"),
                    processBA);
            return "";
        }
        connection._mycur.Close();
        // Status "S" inserts a new row under a fresh id from _id(), which overwrites the id copied
        // from main. Any other status updates the row whose id is _contactsid, for example id
        // "005"; when no row matches, the statement changes nothing.
        if (main._status.equals("S")) {
            _id();
            connection._mysql.ExecNonQuery2("INSERT INTO contacts_table VALUES(?,?,?,?,?)",
                    Common.ArrayToList(new Object[]{_contactsid, mostCurrent._edittextname.getText(),
                            mostCurrent._edittextnumber.getText(), mostCurrent._edittextcompany.getText(),
                            mostCurrent._edittextemail.getText()}));
        } else {
            connection._mysql.ExecNonQuery2("UPDATE contacts_table SET name=?,number=?,company=?,email=? WHERE id=?",
                    Common.ArrayToList(new Object[]{mostCurrent._edittextname.getText(),
                            mostCurrent._edittextnumber.getText(), mostCurrent._edittextcompany.getText(),
                            mostCurrent._edittextemail.getText(), _contactsid}));
        }
        // Opens manage_spam only after the write has returned.
        Common.StartActivity(processBA, manage_spam.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _globals() throws Exception {
        // Each creation gets fresh, unbound wrappers; LoadLayout in activity_create attaches them
        // to views with matching names.
        mostCurrent._buttonback = new ButtonWrapper();
        mostCurrent._buttonok = new ButtonWrapper();
        mostCurrent._edittextname = new EditTextWrapper();
        mostCurrent._edittextnumber = new EditTextWrapper();
        mostCurrent._edittextcompany = new EditTextWrapper();
        mostCurrent._edittextemail = new EditTextWrapper();
        _contactsid = "";
        return "";
    }

    // Sets _contactsid to the next three-digit id after the highest stored one, or "001" if the table is empty.
    public static String _id() throws Exception {
        // The string helper is initialized on every call.
        stringfunctions sf = new stringfunctions();
        sf._initialize(processBA);
        // Only the first row of the id-descending order is read, so the highest id, as the column
        // compares it, sets the next one.
        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                connection._mysql.ExecQuery("SELECT * FROM contacts_table ORDER BY id DESC"));
        if (connection._mycur.getRowCount() > 0) {
            connection._mycur.setPosition(0);
            // Worked example: a stored id "012" gives right 3 "012", val 12, plus one 13.0, shown
            // as "13". "00" plus "13" is "0013", and the right three characters are "013". Only
            // the last three characters of the stored id are read.
            _contactsid = sf._right("00"
                    + sf._trim(BA.NumberToString(sf._val(sf._right(connection._mycur.GetString("id"),
                    3L)) + 1.0)), 3L);
        } else {
            _contactsid = "001";
        }
        connection._mycur.Close();
        return "";
    }

    /**
     * These handlers are raised by name, but they do no work.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the layout was already handled or when no instance is current.
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // A zero width means Android has not measured the layout yet, so the check runs again
            // in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written into the layout params before the views are added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int keyCode;

        @Override
        public void run() {
            runDirectly(keyCode);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false lets Back finish the activity; for other keys, false hands
            // the key to Android's default handling. Null or true consumes the key.
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // The current instance is read once; it must be the very activity that posted this
            // message.
            input_data_contacts current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (input_data_contacts) Resume **");
                // The check runs again after logging, so that a change of mostCurrent in the
                // meantime skips the resume.
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }
}
