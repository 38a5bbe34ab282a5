package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_change {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// center btnsubmit and panel1 horizontally within pnlprofile
props.get("btnsubmit").vw.setLeft((int) (props.get("pnlprofile").vw.getWidth()/(double)2-(props.get("btnsubmit").vw.getWidth()/2)));
// Child width is halved with integer division, then truncated: pnlprofile 301 wide and panel1 101
// wide give 150.5 - 50 = 100.5, so left is 100.
props.get("panel1").vw.setLeft((int) (props.get("pnlprofile").vw.getWidth()/(double)2-(props.get("panel1").vw.getWidth()/2)));
return;
}
}
