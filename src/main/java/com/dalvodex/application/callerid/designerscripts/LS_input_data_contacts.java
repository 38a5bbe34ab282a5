/*
 * Sets a 0.3 scale rate and centres imageview1 horizontally within panelimage's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_input_data_contacts {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// For example, panelimage 300 and imageview1 120 give 150 - 60 = 90.
views.get("imageview1").vw.setLeft((int)(((views.get("panelimage").vw.getWidth())/(double)2-(views.get("imageview1").vw.getWidth()/2))));
}
}
