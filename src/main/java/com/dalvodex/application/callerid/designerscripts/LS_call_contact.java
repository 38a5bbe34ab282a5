/*
 * Scales every view at a 0.3 rate, then hides panel_progress so the layout opens without it
 * showing.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_call_contact {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The string "false" parses to false, so panel_progress is always hidden here.
views.get("panel_progress").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));
}
}
