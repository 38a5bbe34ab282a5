/* Stand-in for the httputils2service library module: the app only declares it as a field type and never calls it. */
package com.dalvodex.application.callerid;

/**
 * Empty, unlike the real service.
 */
public class httputils2service {
}
