package com.dalvodex.application.callerid;

/** The reset_otp module: the other modules only declare it as a field type and never call it. */
public class reset_otp {
}
