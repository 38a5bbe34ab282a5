/*
 * Sets a 0.3 scale rate and centres btnsubmit horizontally within panel2's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_register {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// For example, panel2 400 and btnsubmit 150 give 200 - 75 = 125.
views.get("btnsubmit").vw.setLeft((int)(((views.get("panel2").vw.getWidth())/(double)2-(views.get("btnsubmit").vw.getWidth()/2))));
}
}
