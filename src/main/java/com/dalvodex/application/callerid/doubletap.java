/*
 * Implements a tap-twice-to-exit helper: a caller shows a short toast on each tap and the app
 * exits when two taps land close together. _initialize must run first, since it builds the runtime
 * context, creates the timer via _class_globals and starts it. _taptoclose raises a shared
 * counter, and _timer_tick, every 100 ms, exits once the counter passes 2 and otherwise lowers it.
 */
package com.dalvodex.application.callerid;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class doubletap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once per class and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Builds this instance's BA only on the first call, then always reruns _class_globals, which
	 * resets the timer, counter and message.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvodex.application.callerid.doubletap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.dalvodex.application.callerid.doubletap.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public Timer _timer = null;
/**
 * Tap score: 1.3 per tap, minus 0.01 per tick, so it falls by 0.1 per second.
 */
public float _taps = 0f;
/**
 * Text of the toast shown on each tap, set by _initialize.
 */
public String _message = "";
public dateutils _dateutils = null;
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
 * Replaces any earlier Timer with a new one, so _initialize must follow before the timer is used.
 */
public String  _class_globals() throws Exception{
_timer = new Timer();
_taps = 0f;
_message = "";
return "";
}
public String  _initialize(BA _ba,String _text) throws Exception{
innerInitialize(_ba);
// Starts the counter at zero and begins polling at once; ticks keep running for this object's
// lifetime.
_taps = (float) (0);
// "Timer" is the event prefix, so ticks arrive in _timer_tick every 100 ms.
_timer.Initialize(ba,"Timer",(long) (100));
_timer.setEnabled(__c.True);
_message = _text;
return "";
}
public String  _taptoclose() throws Exception{
// False selects the short toast duration.
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),__c.False);
// each tap pushes the counter up; two taps before it decays past 2 close the app
_taps = (float) (_taps+1.3);
return "";
}
public String  _timer_tick() throws Exception{
// Checked before the decay, so exit happens on the first tick after the qualifying tap, up to 100
// ms later.
if (_taps>2) { 
__c.ExitApplication();
 };
// let the tap counter decay between ticks
if (_taps>0) { 
// Decay stops at the first tick that finds the counter at or below zero.
_taps = (float) (_taps-0.01);
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Records the sender, then reports no sub found for every name.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
