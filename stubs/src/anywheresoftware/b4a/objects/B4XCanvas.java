/* Stand-in for the cross-platform canvas: draws on a bitmap the size of a view, handed on to android.graphics. */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect target;

    public void Initialize(B4XViewWrapper view) {
        this.view = (View) view.getObject();
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target = new B4XRect();
        target.rect.set(0, 0, view.getWidth(), view.getHeight());
    }

    public B4XRect getTargetRect() {
        return target;
    }

    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        canvas.restore();
    }

    public void DrawBitmap(Bitmap bmp, B4XRect destination) {
        canvas.drawBitmap(bmp, null, destination.rect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void Invalidate() {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return B4XViewWrapper.B4XBitmapWrapper.wrap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        final RectF rect = new RectF();

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }

        public float getWidth() {
            return rect.width();
        }
    }

    public static class B4XPath {
        final Path path = new Path();

        public void InitializeOval(B4XRect rect) {
            path.addOval(rect.rect, Path.Direction.CW);
        }
    }
}
