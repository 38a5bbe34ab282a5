package com.dalvodex.application.callerid;

/** The spam_list module: the other modules only declare it as a field type and never call it. */
public class spam_list {
}
