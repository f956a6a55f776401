/*
 * Single-method callback that hands over a measured width and height.
 */
package app.colorseekbar;

public interface OnMeasureCallback {
    void onMeasure(int w, int h);
}
