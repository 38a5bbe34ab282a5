package com.dalvodex.application.callerid;

/** The user_policy module: the other modules only declare it as a field type and never call it. */
public class user_policy {
}
