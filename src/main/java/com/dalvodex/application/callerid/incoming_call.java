package com.dalvodex.application.callerid;

/** The incoming_call module: the other modules only declare it as a field type and never call it. */
public class incoming_call {
}
