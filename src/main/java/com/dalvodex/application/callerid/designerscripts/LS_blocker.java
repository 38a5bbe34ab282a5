package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_blocker {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues el, java.util.Map toRet, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
// Set the rate before scaleAll, because scaleAll resizes every view using it.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);



	}

}
