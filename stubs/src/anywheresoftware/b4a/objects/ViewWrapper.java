/*
 * Stand-in for the Basic runtime's view wrapper. Position and size are read and written through
 * the view's layout params (an AbsoluteLayout's x, y, width and height), so they hold before
 * Android has laid anything out.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    static AbsoluteLayout.LayoutParams absolute(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return (AbsoluteLayout.LayoutParams) p;
        AbsoluteLayout.LayoutParams a = new AbsoluteLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height,
                v.getLeft(), v.getTop());
        if (p == null)
            v.setLayoutParams(a);
        return a;
    }

    static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p == null || p.width < 0 ? v.getWidth() : p.width;
    }

    static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p == null || p.height < 0 ? v.getHeight() : p.height;
    }

    static void setBounds(View v, int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams a = absolute(v);
        a.x = left;
        a.y = top;
        a.width = width;
        a.height = height;
        v.setLayoutParams(a);
    }

    public int getLeft() {
        return absolute(getObject()).x;
    }

    public void setLeft(int left) {
        View v = getObject();
        setBounds(v, left, getTop(), width(v), height(v));
    }

    public int getTop() {
        return absolute(getObject()).y;
    }

    public void setTop(int top) {
        View v = getObject();
        setBounds(v, getLeft(), top, width(v), height(v));
    }

    public int getWidth() {
        return width(getObject());
    }

    public void setWidth(int width) {
        View v = getObject();
        setBounds(v, getLeft(), getTop(), width, height(v));
    }

    public int getHeight() {
        return height(getObject());
    }

    public void setHeight(int height) {
        View v = getObject();
        setBounds(v, getLeft(), getTop(), width(v), height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }
}
