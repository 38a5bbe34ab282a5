package com.dalvodex.application.callerid;

/** The caller_show module: the other modules only declare it as a field type and never call it. */
public class caller_show {
}
