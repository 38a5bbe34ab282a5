/*
 * Sets a 0.3 scale rate, centres panel1 within pnlprofile's width, and then centres btnsubmit
 * within panel1's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_change_password {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)(((views.get("pnlprofile").vw.getWidth())/(double)2-(views.get("panel1").vw.getWidth()/2))));
// This reads panel1's width, not its left, so moving panel1 on the line above does not change the
// result.
views.get("btnsubmit").vw.setLeft((int)(((views.get("panel1").vw.getWidth())/(double)2-(views.get("btnsubmit").vw.getWidth()/2))));
}
}
