/*
 * Stand-in for the B4XDialog library, written from its callers: shows a content panel in a dialog
 * over the parent, with a title bar and up to three buttons. A button closes it and raises
 * complete(result) with the xui dialog response; the sender is what ShowCustom returned.
 */
package com.dalvodex.application.callerid;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass {
    public int _backgroundcolor;
    public Object _title = "";
    public int _titlebarheight;
    private B4XViewWrapper parent;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = parent;
        return "";
    }

    /**
     * This returns a plain object that only tags the complete event, while the library's
     * ShowCustom returns a resumable sub to wait for.
     */
    public Object _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
        final Object sender = new Object();
        final ViewGroup root = (ViewGroup) parent.getObject();
        final BALayout background = new BALayout(ba.context);
        background.setBackgroundColor(0x88000000);
        background.setClickable(true);
        root.addView(background, new AbsoluteLayout.LayoutParams(parent.getWidth(), parent.getHeight(), 0, 0));

        int width = content.getWidth(), height = content.getHeight(), buttons = Common.DipToCurrent(50);
        BALayout dialog = new BALayout(ba.context);
        dialog.setBackgroundColor(_backgroundcolor);
        background.addView(dialog, new AbsoluteLayout.LayoutParams(width, _titlebarheight + height + buttons,
                Math.max(0, (parent.getWidth() - width) / 2), Math.max(0, (parent.getHeight() - _titlebarheight - height - buttons) / 2)));
        TextView title = new TextView(ba.context);
        title.setText(String.valueOf(_title));
        title.setGravity(Gravity.CENTER);
        dialog.addView(title, new AbsoluteLayout.LayoutParams(width, _titlebarheight, 0, 0));
        content.SetLayoutAnimated(0, 0, _titlebarheight, width, height);
        dialog.addView((View) content.getObject());

        Object[] texts = {cancel, no, yes};
        int[] results = {B4XViewWrapper.XUI.DialogResponse_Cancel, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Positive};
        int right = width;
        for (int i = 0; i < texts.length; i++) {
            if (String.valueOf(texts[i]).length() == 0)
                continue;
            final int result = results[i];
            Button button = new Button(ba.context);
            button.setText(String.valueOf(texts[i]));
            right -= Common.DipToCurrent(90);
            dialog.addView(button, new AbsoluteLayout.LayoutParams(Common.DipToCurrent(90), buttons, right,
                    _titlebarheight + height));
            button.setOnClickListener(v -> {
                root.removeView(background);
                ba.raiseEvent(sender, "complete", result);
            });
        }
        return sender;
    }
}
