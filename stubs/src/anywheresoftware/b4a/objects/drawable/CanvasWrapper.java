/* Stand-in for the Basic runtime's canvas library; only its bitmap wrapper is called here. */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = Common.File.OpenInput(dir, fileName)) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }

        /** Scales to the size, or within it keeping the width-to-height ratio. */
        public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
            BitmapWrapper resized = new BitmapWrapper();
            resized.setObject(B4XViewWrapper.B4XBitmapWrapper.wrap(getObject())
                    .Resize(Math.round(width), Math.round(height), keepRatio).getObject());
            return resized;
        }
    }
}
