/*
 * Sets a 0.3 scale rate, spaces three buttons across panel_button, and centres imageviewuser
 * vertically within panel2's height.
 */
package com.dalvodex.application.callerid.designerscripts;

public class LS_contact_detail {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The button centres fall at one third, one half and two thirds of panel_button's width. For
// example, width 600 and buttons 80 wide give lefts of 160, 260 and 360.
views.get("button_call").vw.setLeft((int)(((views.get("panel_button").vw.getWidth())/(double)3-(views.get("button_call").vw.getWidth()/2))));
views.get("button_message").vw.setLeft((int)(((views.get("panel_button").vw.getWidth())/(double)2-(views.get("button_message").vw.getWidth()/2))));
views.get("button_block").vw.setLeft((int)((views.get("panel_button").vw.getWidth()*(double)2/3)-(views.get("button_block").vw.getWidth()/2)));
// This sets top rather than left, so it centres vertically. For example, panel2 200 tall and
// imageviewuser 90 tall give 100 - 45 = 55.
views.get("imageviewuser").vw.setTop((int)(((views.get("panel2").vw.getHeight())/(double)2-(views.get("imageviewuser").vw.getHeight()/2))));
}
}
