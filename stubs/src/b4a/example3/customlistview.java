/*
 * Stand-in for the CustomListView library, written from its callers: a scrolling list of panels
 * in a designer custom view. A tap on a row raises <event>_itemclick(index, value) on the module.
 */
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass {
    public int _animationduration;
    private String eventName;
    private B4XViewWrapper base;
    private BALayout items;
    private int rows;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    /**
     * The designer label and properties are ignored here, so rows get no divider or pressed
     * colour, while the CustomListView library reads these from props.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = new B4XViewWrapper();
        this.base.setObject(base);
        ScrollView scroll = new ScrollView(ba.context);
        items = new BALayout(ba.context);
        scroll.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ((ViewGroup) base).addView(scroll,
                new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public String _clear() {
        items.removeAllViews();
        rows = 0;
        items.getLayoutParams().height = 0;
        items.requestLayout();
        return "";
    }

    /** Appends the panel below the last row; its value is what the item click reports. */
    public String _add(B4XViewWrapper panel, final Object value) {
        final int index = rows++;
        int top = items.getLayoutParams().height;
        panel.SetLayoutAnimated(0, 0, top, panel.getWidth(), panel.getHeight());
        View row = (View) panel.getObject();
        items.addView(row);
        items.getLayoutParams().height = top + panel.getHeight();
        items.requestLayout();
        row.setOnClickListener(v -> ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, value));
        return "";
    }
}
