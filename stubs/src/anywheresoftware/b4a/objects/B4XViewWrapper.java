/*
 * Stand-in for the cross-platform view wrapper and its XUI helpers, written from this project's
 * callers: panels, bitmaps loaded from files and assets, and the dialog responses.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.io.InputStream;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public int getWidth() {
        return ViewWrapper.width(view());
    }

    public int getHeight() {
        return ViewWrapper.height(view());
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored here and the bounds change at once, while the XUI view's
        // SetLayoutAnimated animates to them over that many milliseconds.
        ViewWrapper.setBounds(view(), left, top, width, height);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getObject());
    }

    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Negative = -2;
        public static final int DialogResponse_Cancel = -3;

        /**
         * The event name is ignored here, so the panel raises no events, while XUI's CreatePanel
         * ties the panel's events to it.
         */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper panel = new B4XViewWrapper();
            panel.setObject(new BALayout(ba.context));
            return panel;
        }

        public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepRatio)
                throws Exception {
            B4XBitmapWrapper bitmap = new B4XBitmapWrapper();
            try (InputStream in = Common.File.OpenInput(dir, fileName)) {
                bitmap.setObject(BitmapFactory.decodeStream(in));
            }
            return bitmap.Resize(width, height, keepRatio);
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
            return wrap(Bitmap.createBitmap(getObject(), left, top, width, height));
        }

        /** Scales to the size, or within it keeping the width-to-height ratio. */
        public B4XBitmapWrapper Resize(int width, int height, boolean keepRatio) {
            if (keepRatio) {
                double scale = Math.min((double) width / getWidth(), (double) height / getHeight());
                width = (int) Math.round(getWidth() * scale);
                height = (int) Math.round(getHeight() * scale);
            }
            return wrap(Bitmap.createScaledBitmap(getObject(), width, height, true));
        }

        public static B4XBitmapWrapper wrap(Bitmap bitmap) {
            B4XBitmapWrapper w = new B4XBitmapWrapper();
            w.setObject(bitmap);
            return w;
        }
    }
}
