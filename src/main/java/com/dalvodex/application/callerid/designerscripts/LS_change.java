/*
 * Positions views for this layout: sets the layout scale rate to 0.3, then uses the current widths
 * to move btnsubmit and panel1 so each sits horizontally centered in pnlprofile.
 */
package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_change {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// center btnsubmit and panel1 horizontally within pnlprofile
views.get("btnsubmit").vw.setLeft((int) (views.get("pnlprofile").vw.getWidth()/(double)2-(views.get("btnsubmit").vw.getWidth()/2)));
// Half of panel1's width uses integer division, so with pnlprofile 301 and panel1 101 wide, left
// is 150.5 - 50 = 100.5, which is truncated to 100.
views.get("panel1").vw.setLeft((int) (views.get("pnlprofile").vw.getWidth()/(double)2-(views.get("panel1").vw.getWidth()/2)));
}
}
