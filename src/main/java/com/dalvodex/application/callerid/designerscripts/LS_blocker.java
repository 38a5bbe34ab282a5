package com.dalvodex.application.callerid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_blocker {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
// Set the rate before scaleAll, because scaleAll resizes every view in props using it.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(props);



	}

}
