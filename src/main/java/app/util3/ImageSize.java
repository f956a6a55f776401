/*
 * Mutable width and height pair compared by value. Two sizes are equal when both sides match,
 * hashCode combines them as width*32713+height, and toString gives forms like 640x480.
 */
package app.util3;

/**
 * 图片尺寸
 */
public final class ImageSize {

    public int width, height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageSize) {
            ImageSize ii = (ImageSize) o;
            return ((this.width == ii.width) && (this.height == ii.height));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return width*32713 + height;
    }

    @Override
    public String toString() {
        return width+"x"+height;
    }
}
