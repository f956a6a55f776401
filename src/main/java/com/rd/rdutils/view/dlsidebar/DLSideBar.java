/*
 * Draws a vertical strip of letters and turns a finger moving over it into letter selections.
 * initAttributes runs from every constructor and fills the letters, colours and text size, and
 * builds the pop-up dialog. dispatchTouchEvent maps the touch y to a letter index, notifies the
 * listener and shows the letter in the dialog. It stores the index in selectedIndex, which onDraw
 * reads to highlight that letter. Lifting or cancelling the touch clears the selection and
 * dismisses the dialog.
 */
package com.rd.rdutils.view.dlsidebar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rd.rdutils.R;

import app.util2.DensityUtils;

import country.loading.LoadingDialog;

public class DLSideBar extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnTouchingLetterChangedListener listener;
    public int textColor;
    public float textSize;
    public int backgroundColor;
    public CharSequence[] letters;
    public int selectTextColor;
    public LoadingDialog dialog;
    /**
     * -1 means no letter is highlighted; any other value is an index into letters, written by
     * dispatchTouchEvent and read by onDraw.
     */
    public int selectedIndex = -1;
    public Context context;

    public DLSideBar(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public DLSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public DLSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }

    /**
     * Reads the context field, so each constructor assigns this.context before calling it.
     */
    public final void initAttributes(AttributeSet attrs) {
        Resources res = getResources();
        CharSequence[] tempLetters = res.getTextArray(R.array.dl_side_bar_def_list);

        int defSideTextColor = Color.parseColor("#606060");
        float defSideTextSize = DensityUtils.dp2px(context, 14);
        float defDialogTextSize = DensityUtils.dp2px(context, 18);
        int defDialogTextBgWidth = DensityUtils.dp2px(context, 80);
        int defDialogTextBgHeight = DensityUtils.dp2px(context, 80);
        Drawable defDialogTextBackground = res.getDrawable(R.drawable.shape_dlside_dialog);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DLSideBar);

        letters = ta.getTextArray(R.styleable.DLSideBar_sideTextArray);
        // Falls back to the bundled resource array when the attribute is missing or empty.
        letters = letters == null || letters.length <= 0 ? tempLetters : letters;

        textColor = ta.getColor(R.styleable.DLSideBar_sideTextColor, defSideTextColor);
        selectTextColor = ta.getColor(R.styleable.DLSideBar_sideTextSelectColor, Color.GREEN);
        textSize = ta.getDimension(R.styleable.DLSideBar_sideTextSize, defSideTextSize);
        backgroundColor = ta.getColor(R.styleable.DLSideBar_sideBackground, Color.TRANSPARENT);

        int dialogTextColor = ta.getColor(R.styleable.DLSideBar_dialogTextColor, Color.WHITE);
        float dialogTextSize = ta.getDimension(R.styleable.DLSideBar_dialogTextSize, defDialogTextSize);
        Drawable dialogTextBackground = ta.getDrawable(R.styleable.DLSideBar_dialogTextBackground);
        dialogTextBackground = dialogTextBackground == null ? defDialogTextBackground : dialogTextBackground;
        int dialogTextBgWidth = ta.getDimensionPixelSize(R.styleable.DLSideBar_dialogTextBackgroundWidth, defDialogTextBgWidth);
        int dialogTextBgHeight = ta.getDimensionPixelSize(R.styleable.DLSideBar_dialogTextBackgroundHeight, defDialogTextBgHeight);


        // Must come after the last read from ta, because a recycled TypedArray can no longer be
        // read.
        ta.recycle();

        // The dialog is built once, here, with the size, colours and background resolved above;
        // touch handling only shows and dismisses it.
        dialog = new LoadingDialog(context, dialogTextBgWidth, dialogTextBgHeight, dialogTextColor, dialogTextSize, dialogTextBackground);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Splits the height into equal slots, one per letter. For example, a height of 520 with 26
        // letters and y = 130 gives 6.5, which truncates to 6. A y past the bottom gives an index
        // of at least letters.length, which the range check below ignores.
        int touchedIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture: hides the bar background, clears the highlight and hides the
                // dialog.
                setBackgroundColor(Color.TRANSPARENT);
                selectedIndex = -1;
                invalidate();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                // Any other action, such as down or move, shows the configured background, even
                // when the touch is outside every letter slot.
                setBackgroundColor(backgroundColor);
                // Fires only when the touch enters a new valid slot, so many move events within
                // one letter notify the listener once.
                if (oldSelectedIndex != touchedIndex && touchedIndex >= 0 && touchedIndex < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetter(letters[touchedIndex].toString());
                    }
                    if (dialog != null) {
                        dialog.show(letters[touchedIndex].toString());
                    }
                    selectedIndex = touchedIndex;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so a height of 530 with 26 letters gives slots of 20 and leaves 10
        // spare pixels at the bottom.
        int singleHeight = height / letters.length;

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        selectPaint.setColor(selectTextColor);
        selectPaint.setTextSize(textSize);
        selectPaint.setTypeface(Typeface.DEFAULT);
        selectPaint.setFakeBoldText(true);


        for (int i = 0; i < letters.length; i++) {
            String text = letters[i].toString();
            if (i == selectedIndex) {
                // Centres the text horizontally and puts its baseline at the bottom of its slot.
                // With a width of 40 and a text width of 10, x is 15; for i = 0 and 20-pixel slots
                // the baseline is at 20.
                canvas.drawText(text, width / 2.0f - selectPaint.measureText(text) / 2, singleHeight * i + singleHeight, selectPaint);
            } else {
                canvas.drawText(text, width / 2.0f - paint.measureText(text) / 2, singleHeight * i + singleHeight, paint);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        listener = onTouchingLetterChangedListener;
    }
}
