/*
 * Renders a view into a new ARGB_8888 bitmap the size of the view, painting a solid background
 * colour first and then drawing the view over it; the RecyclerView renderer methods hand the list
 * to the same capture, so a list is drawn as it is currently laid out rather than item by item.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.capture.RecyclerBitmapRenderer;

public class BitmapCapturer implements RecyclerBitmapRenderer {
    public static Bitmap captureViewBitmap(View view, int backgroundColor) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out
        // with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        // The view is laid out again at the origin so it draws from (0,0) at its own size,
        // then returned to its original position.
        int left = view.getLeft();
        int top = view.getTop();
        view.layout(0, 0, width, height);
        view.draw(canvas);
        view.layout(left, top, left + width, top + height);
        return bitmap;
    }

    @Override
    public Bitmap renderBitmap(RecyclerView recyclerView, Paint paint, int backgroundColor) {
        return captureRecyclerBitmap(recyclerView, paint, backgroundColor);
    }

    public final Bitmap captureRecyclerBitmap(RecyclerView recyclerView, Paint paint, int backgroundColor) {
        return captureViewBitmap(recyclerView, backgroundColor);
    }
}
