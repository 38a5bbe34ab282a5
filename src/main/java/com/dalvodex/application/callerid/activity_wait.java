package com.dalvodex.application.callerid;

/** The activity_wait module: the other modules only declare it as a field type and never call it. */
public class activity_wait {
}
