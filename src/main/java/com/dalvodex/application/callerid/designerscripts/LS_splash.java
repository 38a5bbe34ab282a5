/*
 * Scales every view at a 0.3 rate, then centres imageview1 horizontally within panel_image's
 * width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_splash {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// This runs after scaling, so it uses the scaled widths. For example, panel_image 360 and
// imageview1 120 give 120.
views.get("imageview1").vw.setLeft((int)(((views.get("panel_image").vw.getWidth())/(double)2-(views.get("imageview1").vw.getWidth()/2))));
}
}
