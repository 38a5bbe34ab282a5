/*
 * Sets a 0.3 scale rate and centres imageview2 horizontally within panel2's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_app_first {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The child's half width uses int division, so panel2 300 and imageview2 101 give 150 - 50 = 100.
views.get("imageview2").vw.setLeft((int)(((views.get("panel2").vw.getWidth())/(double)2-(views.get("imageview2").vw.getWidth()/2))));
}
}
