/* Stand-in for the B4XFloatTextField library, written from its callers: a designer custom view holding one text field. */
package com.dalvodex.application.callerid;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Puts one plain EditText in the base panel, ignoring the label and properties the real view uses.
 */
public class b4xfloattextfield extends B4AClass.ImplB4AClass {
    private EditText text;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        text = new EditText(ba.context);
        ((ViewGroup) base).addView(text,
                new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public String _gettext() {
        return text.getText().toString();
    }

    public String _settext(String value) {
        text.setText(value);
        return "";
    }
}
