/*
 * Keeps one SQL connection and one cursor in static fields. _process_globals creates the wrapper
 * objects, and _connectiondb, called from starter's _service_create, opens the database file and
 * creates the four tables.
 */
package com.dalvodex.application.callerid;

/**
 * The database module: one connection to callerid.db in the internal folder, and the cursor that
 * the other modules share.
 */
public class connection {
public static anywheresoftware.b4a.sql.SQL _mysql = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _mycur = null;
public static String  _process_globals() throws Exception{
_mysql = new anywheresoftware.b4a.sql.SQL();
_mycur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
// Opens the database once and creates the tables that are missing.
public static String  _connectiondb(anywheresoftware.b4a.BA _ba) throws Exception{
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mysql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"callerid.db",anywheresoftware.b4a.keywords.Common.True);
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Login_data (id INTEGER PRIMARY KEY, user_email, password)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Phoneno (name, number)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS contacts_table (id, name, number, company, email)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS user_login (id, user_email, password)");
 };
return "";
}
}
