package com.dalvodex.application.callerid;

/** The block_setting module: the other modules only declare it as a field type and never call it. */
public class block_setting {
}
