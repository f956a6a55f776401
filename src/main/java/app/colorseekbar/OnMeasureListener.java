/*
 * Same one-method shape as OnMeasureCallback: it receives a width and a height.
 */
package app.colorseekbar;

public interface OnMeasureListener {
    void onMeasure(int w, int h);
}
