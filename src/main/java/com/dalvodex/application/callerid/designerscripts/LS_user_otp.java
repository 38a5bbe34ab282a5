/*
 * Centres button_otp horizontally across panel5's width by setting its left edge.
 */
package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_user_otp {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, Map toRet, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3); 
// The button's half width uses integer division: panel5 width 400 and button width 151 give
// 200-75=125.
views.get("button_otp").vw.setLeft((int)((views.get("panel5").vw.getWidth()/2d - views.get("button_otp").vw.getWidth()/2)));

}
}
