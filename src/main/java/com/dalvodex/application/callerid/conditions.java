package com.dalvodex.application.callerid;

/** The conditions module: the other modules only declare it as a field type and never call it. */
public class conditions {
}
