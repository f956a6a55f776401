// Part of the watch stand-in (see WatchStandIn): reads a face file as the watch shows it. Face
// files are in the layout of the native stand-in RDCustomGarveBex (stubs/native): "RDWF", version,
// face id, then the widgets with their position, size and resources (images: the Jieli
// converter's "JLBM" RGB565 bitmaps, or BMP, PNG and JPEG files).
package stubs.watch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchFace {
    /** The id (watch code) the face file is stamped with. */
    public final int id;
    public final List<Widget> widgets = new ArrayList<>();

    public static class Widget {
        public String type;
        public int x, y, width, height;
        /** Resources by file name. */
        public final Map<String, byte[]> res = new LinkedHashMap<>();

        /** The widget's first image as the watch draws it, or null. */
        public Bitmap image() {
            return res.isEmpty() ? null : WatchFace.image(res.values().iterator().next());
        }

        /** The colour (RGB) at the centre of the widget's first image. */
        public int colour() {
            Bitmap b = image();
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF;
        }
    }

    private WatchFace(int id) {
        this.id = id;
    }

    /** Reads a face file; IllegalArgumentException when it is not one. */
    public static WatchFace read(byte[] file) {
        ByteBuffer b = ByteBuffer.wrap(file);
        if (file.length < 9 || !new String(file, 0, 4, StandardCharsets.US_ASCII).equals("RDWF") || file[4] != 1) {
            throw new IllegalArgumentException("not a face file");
        }
        b.position(5);
        WatchFace face = new WatchFace(b.getShort() & 0xFFFF);
        for (int n = b.getShort() & 0xFFFF; n > 0; n--) {
            Widget w = new Widget();
            w.type = text(b);
            w.x = b.getShort();
            w.y = b.getShort();
            w.width = b.getShort();
            w.height = b.getShort();
            for (int r = b.get() & 0xFF; r > 0; r--) {
                String name = text(b);
                byte[] data = new byte[b.getInt()];
                b.get(data);
                w.res.put(name, data);
            }
            face.widgets.add(w);
        }
        return face;
    }

    private static String text(ByteBuffer b) {
        byte[] t = new byte[b.get() & 0xFF];
        b.get(t);
        return new String(t, StandardCharsets.UTF_8);
    }

    /** The first widget of this type, or null. */
    public Widget widget(String type) {
        for (Widget w : widgets) {
            if (w.type.equals(type)) {
                return w;
            }
        }
        return null;
    }

    /** An image resource: a Jieli "JLBM" bitmap (RGB565), else what BitmapFactory decodes; null if neither. */
    public static Bitmap image(byte[] data) {
        if (data.length < 9 || !new String(data, 0, 4, StandardCharsets.US_ASCII).equals("JLBM")) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        ByteBuffer b = ByteBuffer.wrap(data, 5, data.length - 5);
        int w = b.getShort() & 0xFFFF, h = b.getShort() & 0xFFFF;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = b.getShort() & 0xFFFF;
                out.setPixel(x, y, 0xFF000000 | (c >> 11) << 19 | (c >> 5 & 0x3F) << 10 | (c & 0x1F) << 3);
            }
        }
        return out;
    }
}
