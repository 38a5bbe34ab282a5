/*
 * Scales every view at a 0.3 rate, then centres imageview horizontally within panel2's width,
 * using the widths left after scaling.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_block_hist {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// For example, panel2 301 and imageview 100 give 150.5 - 50 = 100.5, and the int cast truncates
// this to 100.
views.get("imageview").vw.setLeft((int)(((views.get("panel2").vw.getWidth())/(double)2-(views.get("imageview").vw.getWidth()/2))));
}
}
