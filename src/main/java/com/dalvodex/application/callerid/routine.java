/*
 * Static helpers for text returned by other code: a bracket test that tells array responses from
 * SQL error messages, a Map-to-JSON serializer, short toasts chosen by matching connection-error
 * text, and a regex email check. None of the methods read the BA argument they receive.
 */
package com.dalvodex.application.callerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class routine {
    /**
     * The one static instance; every module field below starts null and nothing shown assigns
     * them.
     */
    private static routine mostCurrent = new routine();
public Common __c = null;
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
public input_data_contacts _input_data_contacts = null;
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
     * Always throws, so callers reach this module only through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

	public static boolean  _isarray(anywheresoftware.b4a.BA ba, String _txt) throws Exception{
 // Text containing "[" counts as an array, unless it is an SQL error message
if (_txt.contains("[")) { 
// Checked before returning true so that error text such as "SQLSTATE[42000]" gives false, while
// "[1,2]" gives true and "{}" gives false; matching is case-sensitive.
if (_txt.contains("SQLSTATE[")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The map is serialized as one JSON object, and the returned string is what the generator's
 * ToString produces.
 */
public static String  _map2json(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_data);
if (true) return _jsongenerator.ToString();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _showconnectionerror(anywheresoftware.b4a.BA ba, String _txt) throws Exception{
// Order matters: text containing both "Unable to resolve host" and "timeout" gets the host toast;
// matching is case-sensitive, so "Timeout" falls through to the generic message, and False selects
// the short toast duration.
if (_txt.contains("Unable to resolve host")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to resolve host: Failed"),anywheresoftware.b4a.keywords.Common.False);
 }else if(_txt.contains("timeout")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connection timeout."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Check Code: Failed"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static boolean  _validateemail(anywheresoftware.b4a.BA ba, String _data) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_data);
if (_m.Find()) { 
// Logs the matched address before reporting success.
anywheresoftware.b4a.keywords.Common.LogImpl("426673156",_m.getMatch(),0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
}
