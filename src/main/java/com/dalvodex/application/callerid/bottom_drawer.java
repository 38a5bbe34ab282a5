package com.dalvodex.application.callerid;

/** The bottom_drawer module: the other modules only declare it as a field type and never call it. */
public class bottom_drawer {
}
