/* Stand-in for the b4xpages library module: the app only declares it as a field type and never calls it. */
package com.dalvodex.application.callerid;

/**
 * Empty, unlike B4XPages.
 */
public class b4xpages {
}
