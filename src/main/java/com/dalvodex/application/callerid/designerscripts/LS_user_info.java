/*
 * Places clvm directly under pnltop and gives it the layout height less a scaled margin.
 */
package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_user_info {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, Map toRet, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3); 
views.get("clvm").vw.setTop((int)((views.get("pnltop").vw.getTop() + views.get("pnltop").vw.getHeight())));
// For h=800 and scale=2 the height is 800-40=760 pixels.
views.get("clvm").vw.setHeight((int)((1.0*((h)))-20d*scale));

}
}
