/*
 * Sets a 0.3 scale rate and scales every view in the views map by it, with no per-view positioning
 * afterwards.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_contactnew {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
