package com.dalvodex.application.callerid;

/** The country_code module: the other modules only declare it as a field type and never call it. */
public class country_code {
}
