package app.capture;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a whole RecyclerView (all its rows) into one bitmap, e.g. for sharing a screenshot.
 */
public interface RecyclerBitmapRenderer {
    Bitmap renderBitmap(RecyclerView recyclerView, Paint paint, int backgroundColor);
}
