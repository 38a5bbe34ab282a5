/* Stand-in for the xuiviewsutils library module: the app only declares it as a field type and never calls it. */
package com.dalvodex.application.callerid;

/**
 * Empty, unlike XUIViewsUtils.
 */
public class xuiviewsutils {
}
