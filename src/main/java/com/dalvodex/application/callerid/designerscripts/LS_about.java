/*
 * Scales every view at a 0.3 rate, then sets left positions: panelimage is centred over pnlabout's
 * width, and button1 is offset by half of imguser's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_about {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// This runs before the positioning lines, so the widths they read are the scaled ones.
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panelimage").vw.setLeft((int)(((views.get("pnlabout").vw.getWidth())/(double)2-(views.get("panelimage").vw.getWidth()/2))));
// For example, pnlabout 400, imguser 100 and button1 40 give 200 + 50 - 20 = 230.
views.get("button1").vw.setLeft((int)(((views.get("pnlabout").vw.getWidth())/(double)2+(views.get("imguser").vw.getWidth())/(double)2-(views.get("button1").vw.getWidth()/2))));
}
}
