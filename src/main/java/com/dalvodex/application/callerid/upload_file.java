package com.dalvodex.application.callerid;

/** The upload_file module: the other modules only declare it as a field type and never call it. */
public class upload_file {
}
