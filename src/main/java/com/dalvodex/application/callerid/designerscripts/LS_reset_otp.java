/*
 * Sets a 0.3 scale rate and centres button_otp horizontally within panel5's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_reset_otp {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// For example, panel5 500 and button_otp 160 give 250 - 80 = 170.
views.get("button_otp").vw.setLeft((int)(((views.get("panel5").vw.getWidth())/(double)2-(views.get("button_otp").vw.getWidth()/2))));
}
}
