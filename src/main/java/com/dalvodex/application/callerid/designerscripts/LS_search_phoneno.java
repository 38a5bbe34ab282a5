/*
 * Sets a 0.3 scale rate, then makes two independent centrings: panel_initial over panelouter's
 * width and imageviewlogo over panel_search's width.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_search_phoneno {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel_initial").vw.setLeft((int)(((views.get("panelouter").vw.getWidth())/(double)2-(views.get("panel_initial").vw.getWidth()/2))));
// This reads only panel_search's width, so the order of these two lines does not matter. For
// example, panel_search 300 and imageviewlogo 64 give 118.
views.get("imageviewlogo").vw.setLeft((int)(((views.get("panel_search").vw.getWidth())/(double)2-(views.get("imageviewlogo").vw.getWidth()/2))));
}
}
