/*
 * Stand-in for the B4XDrawer library, written from its callers: a centre panel over the whole
 * parent and a hidden left panel above it that slides in. Swipes (right to open, left to close)
 * work while gestures are enabled.
 */
package com.dalvodex.application.callerid;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Builds a centre panel and a hidden left panel in the parent and shows the left one on swipes;
 * the callback and event name are ignored, and no StateChanged event is raised.
 */
public class b4xdrawer extends B4AClass.ImplB4AClass {
    private B4XViewWrapper center;
    private B4XViewWrapper left;
    private boolean gestureEnabled = true;
    private float downX;

    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int leftPanelWidth) {
        this.ba = ba;
        center = addPanel((ViewGroup) parent.getObject(), parent.getWidth(), parent.getHeight());
        left = addPanel((ViewGroup) parent.getObject(), leftPanelWidth, parent.getHeight());
        _setleftopen(false);
        View.OnTouchListener swipe = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                downX = event.getX();
            else if (event.getAction() == MotionEvent.ACTION_UP && gestureEnabled
                    && Math.abs(event.getX() - downX) > Common.DipToCurrent(50))
                _setleftopen(event.getX() > downX);
            return true;
        };
        ((View) center.getObject()).setOnTouchListener(swipe);
        ((View) left.getObject()).setOnTouchListener(swipe);
        return "";
    }

    private B4XViewWrapper addPanel(ViewGroup parent, int width, int height) {
        B4XViewWrapper panel = new B4XViewWrapper();
        panel.setObject(new BALayout(ba.context));
        parent.addView((View) panel.getObject());
        panel.SetLayoutAnimated(0, 0, 0, width, height);
        return panel;
    }

    public B4XViewWrapper _getcenterpanel() {
        return center;
    }

    public B4XViewWrapper _getleftpanel() {
        return left;
    }

    public boolean _getleftopen() {
        return ((View) left.getObject()).getVisibility() == View.VISIBLE;
    }

    /**
     * Shows or hides the panel at once, whereas B4XDrawer slides it in and out with an animation.
     */
    public String _setleftopen(boolean open) {
        ((View) left.getObject()).setVisibility(open ? View.VISIBLE : View.GONE);
        return "";
    }

    public String _setgestureenabled(boolean enabled) {
        gestureEnabled = enabled;
        return "";
    }
}
