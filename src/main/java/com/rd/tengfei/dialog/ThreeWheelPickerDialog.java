/*
 * Bottom-sheet picker with two or three scrolling wheels that hands the chosen strings back when
 * the title bar's confirm action fires. The constructor stores the lists and preselects the first
 * item of each. onCreate, which the dialog runs on its first show, inflates the layout and
 * configures each wheel, so setThirdItems must come before that first show for the third wheel to
 * get items. Each show variant calls show() before touching binding, then sets the starting
 * positions and the third wheel's visibility. Wheel scroll callbacks keep selectedFirst,
 * selectedSecond and selectedThird current, and confirm reports them to whichever listeners are
 * set before closing the dialog.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import java.util.List;

import app.binding.DialogTowNumSelectBinding;
import androidx.core.content.ContextCompat;

public class ThreeWheelPickerDialog extends BaseBottomDialog {

    /**
     * Three-value callback, set through setThirdItems; its third value is an empty string whenever
     * the third wheel is hidden.
     */
    public interface SelectionListener {
        void onConfirm(String leftValue, String rightValue, String thirdValue);
    }

    /**
     * Items for the optional third wheel; stays null until setThirdItems is called.
     */
    public List<String> thirdItems;
    public SelectionListener selectionListener;
    public String title = "";
    public String firstCentreText = "";
    public String secondCentreText = "";
    public String selectedFirst = "";
    public String selectedSecond = "";
    /**
     * Has no default, so it is null until showThreeWheels or a third-wheel scroll sets it.
     */
    public String selectedThird;
    public Context context;
    public List<String> firstItems;
    public List<String> secondItems;
    public DialogTowNumSelectBinding binding;

    /**
     * Two-value callback passed to the constructor; confirm calls it even when the three-value
     * listener is also set.
     */
    public interface ConfirmListener {
        void onConfirm(String leftValue, String rightValue);
    }

    public ConfirmListener confirmListener;

    public ThreeWheelPickerDialog(Context context, String title, String firstCentreText,
                                  String secondCentreText, List<String> firstItems,
                                  List<String> secondItems,
                                  ConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstCentreText = firstCentreText;
        this.secondCentreText = secondCentreText;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.confirmListener = confirmListener;
        // firstItems and secondItems must be non-null; an empty list leaves its selection as the
        // empty string the field starts with.
        if (!firstItems.isEmpty()) {
            selectedFirst = firstItems.get(0);
        }
        if (!secondItems.isEmpty()) {
            selectedSecond = secondItems.get(0);
        }
    }

    /**
     * Scroll callback for the left wheel; positions outside the list are ignored, so the last
     * valid selection is kept.
     */
    private void onFirstWheelSelected(int position) {
        if (position < 0 || position >= firstItems.size()) {
            return;
        }
        selectedFirst = firstItems.get(position);
    }

    private void onSecondWheelSelected(int position) {
        if (position < 0 || position >= secondItems.size()) {
            return;
        }
        selectedSecond = secondItems.get(position);
    }

    private void onThirdWheelSelected(int position) {
        if (position < 0 || position >= thirdItems.size()) {
            return;
        }
        selectedThird = thirdItems.get(position);
    }

    private void onCancelClick(View v) {
        cancel();
    }

    /**
     * Both listeners run before cancel(), so the dialog is still open while they handle the
     * values. The third value depends on visibility: after showTwoWheels or showTwoWheelsByValue
     * the wheel is GONE, so an empty string is passed instead of selectedThird.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm(selectedFirst, selectedSecond);
        }
        if (selectionListener != null) {
            selectionListener.onConfirm(selectedFirst, selectedSecond, binding.loopTimeView.getVisibility() == View.VISIBLE ? selectedThird : "");
        }
        cancel();
    }

    /**
     * Shows all three wheels with the given initial positions and sets third wheel visible.
     *
     * @param firstPosition  initial index for the first wheel
     * @param secondPosition initial index for the second wheel
     * @param thirdPosition  initial index for the third wheel
     */
    public void showThreeWheels(int firstPosition, int secondPosition, int thirdPosition) {
        // show() must come before any binding access, because binding is assigned in onCreate,
        // which the dialog runs during its first show. A position at or past its list's size falls
        // back to 0; for example, position 7 in a five-item list starts at item 0.
        super.show();
        if (firstPosition >= firstItems.size()) {
            firstPosition = 0;
        }
        if (secondPosition >= secondItems.size()) {
            secondPosition = 0;
        }
        selectedFirst = firstItems.get(firstPosition);
        selectedSecond = secondItems.get(secondPosition);
        // The third position is used as given, so it must be a valid index into thirdItems.
        selectedThird = thirdItems.get(thirdPosition);

        binding.loopLeft.setInitPosition(firstPosition);
        binding.loopRight.setInitPosition(secondPosition);
        binding.loopTimeView.setInitPosition(thirdPosition);
        binding.loopTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows two wheels selected by matching values, hiding the third wheel.
     *
     * @param firstValue  value to match in the first wheel
     * @param secondValue value to match in the second wheel
     */
    public void showTwoWheelsByValue(String firstValue, String secondValue) {
        super.show();
        int firstPosition = 0;
        int secondPosition = 0;

        // A value missing from its list leaves that wheel at position 0, while the matching
        // selected field keeps its earlier value.
        if (firstItems.contains(firstValue)) {
            selectedFirst = firstValue;
            firstPosition = firstItems.indexOf(firstValue);
        }
        if (secondItems.contains(secondValue)) {
            selectedSecond = secondValue;
            secondPosition = secondItems.indexOf(secondValue);
        }

        binding.loopLeft.setInitPosition(firstPosition);
        binding.loopRight.setInitPosition(secondPosition);
        binding.loopTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTowNumSelectBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setupFirstWheel();
        setupSecondWheel();
        setupThirdWheel();
        binding.titleItem.setTitleBar(title,this::onCancelClick,this::onConfirmClick);
    }

    @Override
    public void onStop() {
        // Stops all three wheels after the base class has released its lifecycle handle, including
        // the third wheel when it was never configured.
        super.onStop();
        binding.loopLeft.stop();
        binding.loopRight.stop();
        binding.loopTimeView.stop();
    }

    public final void setupFirstWheel() {
        binding.loopLeft.setItems(firstItems);
        binding.loopLeft.setCentreTextEnd(firstCentreText);
        // An indicator text colour of 0 is fully transparent in ARGB.
        binding.loopLeft.setIndicatorTextColor(0);
        binding.loopLeft.setCenterTextColor(ContextCompat.getColor(context, R.color.color_FF333333));
        binding.loopLeft.setOuterTextColor(ContextCompat.getColor(context, R.color.color_FFE5E5E5));
        binding.loopLeft.setTextSize(16.0F);
        binding.loopLeft.setListener(this::onFirstWheelSelected);
    }

    public final void setupSecondWheel() {
        binding.loopRight.setItems(secondItems);
        binding.loopRight.setCentreTextEnd(secondCentreText);
        binding.loopRight.setIndicatorTextColor(0);
        binding.loopRight.setCenterTextColor(ContextCompat.getColor(context, R.color.color_FF333333));
        binding.loopRight.setOuterTextColor(ContextCompat.getColor(context, R.color.color_FFE5E5E5));
        binding.loopRight.setTextSize(16.0F);
        binding.loopRight.setListener(this::onSecondWheelSelected);
    }

    public final void setupThirdWheel() {
        // With no third items the third wheel gets no items and no listener. This only runs from
        // onCreate, so items set after the first show are not applied.
        if (thirdItems == null || thirdItems.isEmpty()) {
            return;
        }
        binding.loopTimeView.setItems(thirdItems);
        binding.loopTimeView.setIndicatorTextColor(0);
        binding.loopTimeView.setCenterTextColor(ContextCompat.getColor(context, R.color.color_FF333333));
        binding.loopTimeView.setOuterTextColor(ContextCompat.getColor(context, R.color.color_FFE5E5E5));
        binding.loopTimeView.setTextSize(16.0F);
        binding.loopTimeView.setListener(this::onThirdWheelSelected);
    }

    /**
     * Swaps the left wheel's items and reselects their first entry. setupFirstWheel reads binding,
     * so this needs the dialog to have been shown once. An empty list keeps the previous
     * selectedFirst.
     */
    public void updateFirstItems(List<String> newItems) {
        this.firstItems = newItems;
        if (!newItems.isEmpty()) {
            selectedFirst = newItems.get(0);
        }
        setupFirstWheel();
    }

    /**
     * Must be called before the first show, because setupThirdWheel runs only once, from onCreate.
     */
    public void setThirdItems(List<String> items, SelectionListener listener) {
        this.thirdItems = items;
        this.selectionListener = listener;
    }

    /**
     * Shows two wheels with the given initial positions, hiding the third wheel.
     *
     * @param firstPosition  initial index for the first wheel
     * @param secondPosition initial index for the second wheel
     */
    public void showTwoWheels(int firstPosition, int secondPosition) {
        // Uses the same position clamping as showThreeWheels but hides the third wheel, so confirm
        // passes an empty third value.
        super.show();
        if (firstPosition >= firstItems.size()) {
            firstPosition = 0;
        }
        if (secondPosition >= secondItems.size()) {
            secondPosition = 0;
        }
        selectedFirst = firstItems.get(firstPosition);
        selectedSecond = secondItems.get(secondPosition);

        binding.loopLeft.setInitPosition(firstPosition);
        binding.loopRight.setInitPosition(secondPosition);
        binding.loopTimeView.setVisibility(View.GONE);
    }
}
