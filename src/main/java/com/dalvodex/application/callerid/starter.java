/*
 * Holds the login and server settings as static globals, which _process_globals resets once per
 * process. _service_create first calls connection._connectiondb so the tables exist, then makes
 * sure an internal profile picture is present.
 */
package com.dalvodex.application.callerid;

import anywheresoftware.b4a.BA;

/**
 * The process's service module. The runtime runs its Service_Create once per process, before the
 * first activity goes on: it opens the database. Its globals hold the login state.
 */
public class starter {
    public static BA processBA;
/**
 * Starts at 0 each process. Like the other globals here, it keeps what other modules write until
 * the process globals run again.
 */
public static int _glogin = 0;
public static String _guserapikey = "";
public static String _gusername = "";
public static String _guseremail = "";
public static String _guserlocation = "";
public static String _strurl = "";
public static boolean _dev = false;
public static String _demo_email = "";
public static String _demo_password = "";
public static String  _process_globals() throws Exception{
_glogin = (int) (0);
_guserapikey = "";
_gusername = "";
_guseremail = "";
_guserlocation = "";
_strurl = "https://service.example/api/";
_dev = anywheresoftware.b4a.keywords.Common.False;
_demo_email = "";
_demo_password = "";
return "";
}
public static String  _service_create() throws Exception{
// Called first so the tables exist before any screen queries them; connection's initialization
// check makes a repeated call harmless.
connection._connectiondb(processBA);
// About shows profile.png, which the app writes only once a picture is chosen: start from the default picture.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png")==anywheresoftware.b4a.keywords.Common.False) { 
// The copy runs only when profile.png is absent, so a picture the user has already saved is never
// overwritten.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"default.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profile.png");
 };
return "";
}
}
