/*
 * Sets a 0.3 scale rate and centres btnsubmit horizontally against the layout width w rather than
 * a panel's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_reset {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// For example, w 720 and btnsubmit 200 give 360 - 100 = 260.
views.get("btnsubmit").vw.setLeft((int)((w*(double).5)-(views.get("btnsubmit").vw.getWidth()/2)));
}
}
