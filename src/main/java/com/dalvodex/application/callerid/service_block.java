package com.dalvodex.application.callerid;

/** The service_block module: the other modules only declare it as a field type and never call it. */
public class service_block {
}
