/*
 * Sets a 0.3 scale rate and centres imageview1 horizontally within paneltop's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_login {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// For example, paneltop 480 and imageview1 200 give 240 - 100 = 140.
views.get("imageview1").vw.setLeft((int)(((views.get("paneltop").vw.getWidth())/(double)2-(views.get("imageview1").vw.getWidth()/2))));
}
}
