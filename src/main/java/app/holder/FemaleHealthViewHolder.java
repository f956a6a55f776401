/*
 * Renders the home-screen cycle card: a headline with a day count and a strip of fifteen day cells
 * centred on today. bindMenstrual takes the period start date, period length and cycle length from
 * a MenstrualBean. It rolls the fertile-window, period and next-fertile dates forward by whole
 * cycles until they reach today, then picks one of four headline forms from where today falls. It
 * adds the neighbouring cycles' dates when the strip reaches into them, and asks
 * CycleCalendar.getCyclePhase for each cell's phase. Tapping the card opens FemaleHealthActivity1
 * through the activity's startActivityAndFinish helper.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.FemaleHealthActivity1;

import app.util2.DateUtils;

import java.util.Locale;

import app.binding.FemaleHealthItemBinding;

import app.language.LanguageUtils;

import app.device.CycleCalendar;

public class FemaleHealthViewHolder extends BaseViewHolder {
    /**
     * Gives bindMenstrual the headline views (ordinal1, days, ordinal2) and the femaleHealthLayout
     * strip on every rebind.
     */
    public FemaleHealthItemBinding binding;
    /**
     * The constructor's context; bindMenstrual reads every string, dimension and display metric
     * through it.
     */
    public Context context2;

    public FemaleHealthViewHolder(Context context, FemaleHealthItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.context2 = context;
        // The context must be a BaseFragmentActivity, because openFemaleHealth casts it; any other
        // context throws ClassCastException on the first tap.
        itemView.setOnClickListener(v -> openFemaleHealth(context, v));
    }

    public static void openFemaleHealth(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(FemaleHealthActivity1.class, false);
    }

    /**
     * Every path through this method clears the strip before anything is added, so repeated binds
     * on a recycled holder never stack old cells.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindMenstrual(MenstrualBean bean) {
        // 数据为空时清空日历
        if (bean == null) {
            // The strip is cleared and the headline is reset to the placeholder, so a reused
            // holder shows nothing from its previous bind.
            binding.femaleHealthLayout.removeAllViews();
            // Each visibility change is preceded by a read, so setVisibility runs only when the
            // state differs; the same guard repeats throughout the method.
            if (binding.ordinal1.getVisibility() != View.GONE)
                binding.ordinal1.setVisibility(View.GONE);
            binding.days.setText("--");
            if (binding.days.getVisibility() != View.VISIBLE)
                binding.days.setVisibility(View.VISIBLE);
            binding.ordinal2.setText(context2.getResources().getString(R.string.days_unit));
            if (binding.ordinal2.getVisibility() != View.VISIBLE)
                binding.ordinal2.setVisibility(View.VISIBLE);
            return;
        }

        // Period length and cycle length in days. Period end is start + duration - 1, and cycle is
        // the step used to move between cycles.
        int duration = bean.getContinuousDay();
        int cycle = bean.getCycle();
        // 布局基本属性
        Resources resources = context2.getResources();
        DisplayMetrics mDisPlayMetrics = resources.getDisplayMetrics();
        float density = mDisPlayMetrics.density;
        // Text size applied to the highlighted count in the two countdown headlines.
        float textSize = resources.getDimension(R.dimen.dp_20);
        // The strip gets half the screen width minus 15dp, less another 30dp, split into 34 units:
        // 15 cells of 4/3 unit (20 units) plus 14 one-unit gaps. At 1080 px and density 3: ((1080
        // - 45) / 2 - 90) / 34 = 12.57 px per gap, round(4 * 12.57 / 3) = 17 px per cell, and 15 *
        // 17 + 14 * 12 = 423 px fits in 427.5 px.
        float calItemSpaceW = ((mDisPlayMetrics.widthPixels - 15.0F * density) / 2.0F - density * 30.0F) / 34.0F;
        int calItemWidth = Math.round(4.0F * calItemSpaceW / 3.0F);

        // 数据有效性验证
        if (duration <= 0 || cycle <= 0) {
            // A zero or negative cycle would keep the advancing loop below from ever moving past
            // today, so such data gets the placeholder background and a "--" count instead.
            binding.femaleHealthLayout.removeAllViews();
            binding.femaleHealthLayout.setBackgroundResource(R.drawable.shape_home_femalehealth_bg);
            if (binding.ordinal1.getVisibility() != View.GONE)
                binding.ordinal1.setVisibility(View.GONE);
            binding.days.setText("--");
            binding.ordinal2.setText(context2.getResources().getString(R.string.days_unit));
            if (binding.ordinal2.getVisibility() != View.VISIBLE)
                binding.ordinal2.setVisibility(View.VISIBLE);
            return;
        }
        // Valid data drops the placeholder background so only the drawn cells show.
        binding.femaleHealthLayout.setBackgroundResource(R.color.transparent);

        // 月经开始日期 yyyy-MM-dd
        StringBuffer stringBuffer = new StringBuffer();
        // Month and day below 10 get a leading zero (month 3, day 7 becomes "-03-07"); the year is
        // appended as is.
        stringBuffer.append(bean.getStartYear()).append("-");
        stringBuffer.append(bean.getStartMonth() < 10 ? ("0" + bean.getStartMonth()) : bean.getStartMonth()).append("-");
        stringBuffer.append(bean.getStartDay() < 10 ? ("0" + bean.getStartDay()) : bean.getStartDay());
        binding.femaleHealthLayout.removeAllViews();
        String language = LanguageUtils.getLanguageCode();
        int gap = 7; // 今天在15天中的位置

        // 取出当前日期
        String dateCurDay = DateUtils.getToday();
        // 当前周期的各个日期
        String dateCurLastOvulationStart = DateUtils.addDays(stringBuffer.toString(), -19);
        // The fertile window is ten days, from 19 days before the period start through 10 days
        // before it (-19 + 9). With the period start as day 0, cycle 28 and duration 5: fertile
        // days -19 to -10, period days 0 to 4, and the next fertile start (dateCurOvulatStart) on
        // day 9.
        String dateCurLastOvulationEnd = DateUtils.addDays(stringBuffer.toString(), -19 + 9);
        String dateCurPeriodStart = stringBuffer.toString();
        String dateCurPeriodEnd = DateUtils.addDays(stringBuffer.toString(), duration - 1);
        String dateCurOvulatStart = DateUtils.addDays(dateCurLastOvulationStart, cycle);
        // 将周期推进到包含今天的周期
        while (DateUtils.getMillisBetween(dateCurOvulatStart, dateCurDay) >= 0) {
            // Each pass shifts all five dates by exactly one cycle, so their spacing never
            // changes. With today on day 40 of the example, the next fertile start moves 9 → 37 →
            // 65, leaving the window at days 37 to 46 and the period at 56 to 60.
            dateCurLastOvulationStart = DateUtils.addDays(dateCurLastOvulationStart, cycle);
            dateCurLastOvulationEnd = DateUtils.addDays(dateCurLastOvulationEnd, cycle);
            dateCurPeriodStart = DateUtils.addDays(dateCurPeriodStart, cycle);
            dateCurPeriodEnd = DateUtils.addDays(dateCurPeriodEnd, cycle);
            dateCurOvulatStart = DateUtils.addDays(dateCurOvulatStart, cycle);
        }
        // 今天处于排卵期
        if (DateUtils.getMillisBetween(dateCurDay, dateCurLastOvulationEnd) >= 0 && DateUtils.getMillisBetween(dateCurLastOvulationStart, dateCurDay) >= 0) {
            // 1-based: the window's first day reads 1, so day 40 in the example is fertile day 4.
            int xd = DateUtils.getDaysBetween(dateCurLastOvulationStart, dateCurDay) + 1;
            // 更新三个地方文本
            StringBuffer stringBufferTemp = new StringBuffer();
            // Chinese shows the phase name plus an ordinal word, then the number, then a unit in
            // ordinal2. Other languages put the phase name and unit in ordinal1 before the number
            // and hide ordinal2.
            if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {
                stringBufferTemp.append(context2.getResources().getString(R.string.ovulation_period));
                stringBufferTemp.append(context2.getResources().getString(R.string.auxiliary_word_di));
                binding.ordinal1.setText(stringBufferTemp.toString());
                binding.days.setText(String.valueOf(xd));
                binding.ordinal2.setText(context2.getResources().getString(R.string.days_unit));
                if (binding.ordinal2.getVisibility() != View.VISIBLE)
                    binding.ordinal2.setVisibility(View.VISIBLE);
            } else {
                stringBufferTemp.append(context2.getResources().getString(R.string.ovulation_period));
                stringBufferTemp.append(context2.getResources().getString(R.string.days_unit));
                binding.ordinal1.setText(stringBufferTemp.toString());
                binding.days.setText(String.valueOf(xd));
                if (binding.ordinal2.getVisibility() != View.GONE)
                    binding.ordinal2.setVisibility(View.GONE);
            }
            if (binding.ordinal1.getVisibility() != View.VISIBLE)
                binding.ordinal1.setVisibility(View.VISIBLE);
            if (binding.days.getVisibility() != View.VISIBLE)
                binding.days.setVisibility(View.VISIBLE);
        }
        // 排卵期之后，月经期之前：显示距离月经期的天数
        else if (DateUtils.getMillisBetween(dateCurLastOvulationEnd, dateCurDay) > 0 && DateUtils.getMillisBetween(dateCurDay, dateCurPeriodStart) > 0) {

            // Between the window's end and the period start the card counts down: jg is the number
            // of days from today to the period start, e.g. 5 on day -5 of the example.
            int jg = DateUtils.getDaysBetween(dateCurDay, dateCurPeriodStart);
            String template = context2.getResources().getString(R.string.several_days_later);
            // The span has to cover the digits that replace the format specifier, so it starts at
            // the template's "%" index. It covers one character for counts up to 9 and two above:
            // with "%" at index 0 and jg = 12, it spans 0 to 2, the text "12".
            int leftSymbolPosition = template.indexOf("%");
            int rightSymbolPosition = jg > 9 ? leftSymbolPosition + 2 : leftSymbolPosition + 1;
            String countText = String.format(Locale.ENGLISH, template, String.valueOf(jg));
            SpannableStringBuilder builder = new SpannableStringBuilder(countText + context2.getResources().getString(R.string.menstrual_period));
            // The span restyles the count, painting it in home_text_color at the dp_20 size inside
            // the surrounding phrase.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    if (ds == null) return;
                    try {
                        ds.setColor(context2.getResources().getColor(R.color.home_text_color));
                        ds.setTextSize(textSize);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View view) {

                }
            };
            builder.setSpan(clickableSpan, leftSymbolPosition, rightSymbolPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod lets the TextView route touches to the clickable span.
            binding.ordinal1.setMovementMethod(LinkMovementMethod.getInstance());
            binding.ordinal1.setText(builder);

            if (binding.ordinal1.getVisibility() != View.VISIBLE)
                binding.ordinal1.setVisibility(View.VISIBLE);
            // days goes INVISIBLE rather than GONE, so it keeps its space while the number sits
            // inside ordinal1; ordinal2 is removed from the layout.
            if (binding.days.getVisibility() != View.INVISIBLE)
                binding.days.setVisibility(View.INVISIBLE);
            if (binding.ordinal2.getVisibility() != View.GONE)
                binding.ordinal2.setVisibility(View.GONE);
        } else if (DateUtils.getMillisBetween(dateCurPeriodStart, dateCurDay) >= 0 && DateUtils.getMillisBetween(dateCurDay, dateCurPeriodEnd) >= 0) {
            // 1-based day of the period, so the period start reads day 1; wording follows the same
            // Chinese and other-language split as the fertile branch.
            int jg = DateUtils.getDaysBetween(dateCurPeriodStart, dateCurDay) + 1;

            // 更新三个地方文本
            StringBuffer stringBufferTemp = new StringBuffer();
            if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {
                stringBufferTemp.append(context2.getResources().getString(R.string.menstrual_period));
                stringBufferTemp.append(context2.getResources().getString(R.string.auxiliary_word_di));
                binding.ordinal1.setText(stringBufferTemp.toString());
                binding.days.setText(String.valueOf(jg));
                binding.ordinal2.setText(context2.getResources().getString(R.string.days_unit));
                if (binding.ordinal2.getVisibility() != View.VISIBLE)
                    binding.ordinal2.setVisibility(View.VISIBLE);
            } else {
                stringBufferTemp.append(context2.getResources().getString(R.string.menstrual_period));
                stringBufferTemp.append(context2.getResources().getString(R.string.days_unit));
                binding.ordinal1.setText(stringBufferTemp.toString());
                binding.days.setText(String.valueOf(jg));
                if (binding.ordinal2.getVisibility() != View.GONE)
                    binding.ordinal2.setVisibility(View.GONE);
            }
            if (binding.ordinal1.getVisibility() != View.VISIBLE)
                binding.ordinal1.setVisibility(View.VISIBLE);
            if (binding.days.getVisibility() != View.VISIBLE)
                binding.days.setVisibility(View.VISIBLE);
        } else if (DateUtils.getMillisBetween(dateCurPeriodEnd, dateCurDay) > 0 && DateUtils.getMillisBetween(dateCurDay, dateCurOvulatStart) > 0) {
            // Countdown from the period's end to the next fertile start, built like the period
            // countdown; day 6 of the example gives jg = 3.
            int jg = DateUtils.getDaysBetween(dateCurDay, dateCurOvulatStart);
            String template = context2.getResources().getString(R.string.several_days_later);
            int leftSymbolPosition = template.indexOf("%");
            int rightSymbolPosition = jg > 9 ? leftSymbolPosition + 2 : leftSymbolPosition + 1;
            String countText = String.format(Locale.ENGLISH, template, String.valueOf(jg));
            SpannableStringBuilder builder = new SpannableStringBuilder(countText + context2.getResources().getString(R.string.ovulation_period));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    if (ds == null) return;
                    try {
                        ds.setColor(context2.getResources().getColor(R.color.home_text_color));
                        ds.setTextSize(textSize);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View view) {

                }
            };
            builder.setSpan(clickableSpan, leftSymbolPosition, rightSymbolPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.ordinal1.setMovementMethod(LinkMovementMethod.getInstance());
            binding.ordinal1.setText(builder);

            if (binding.ordinal1.getVisibility() != View.VISIBLE)
                binding.ordinal1.setVisibility(View.VISIBLE);
            if (binding.days.getVisibility() != View.INVISIBLE)
                binding.days.setVisibility(View.INVISIBLE);
            if (binding.ordinal2.getVisibility() != View.GONE)
                binding.ordinal2.setVisibility(View.GONE);
        }

        // 今天距当前周期开头不足7天时，需要上一周期的日期
        int daysFromLastOvulation = DateUtils.getDaysBetween(dateCurLastOvulationStart, dateCurDay) + 1;
        // Initialised here because the else branch below never assigns it, and Java needs a
        // definite value before the loop reads it.
        String dateNextLastOvulationStart = null;
        String datePrevLastOvulationStart;
        String datePrevLastOvulationEnd;
        String datePrevPeriodStart;
        String datePrevPeriodEnd;
        String datePrevOvulatStart;
        // The strip reaches seven days either side of today. If today is among the first six days
        // of the current window (daysFromLastOvulation 1 to 6), the previous cycle comes from
        // shifting the current dates back one cycle. Otherwise those five stay null.
        if (daysFromLastOvulation < 7) {
            int back = 0 - cycle;
            datePrevLastOvulationStart = DateUtils.addDays(dateCurLastOvulationStart, back);
            datePrevLastOvulationEnd = DateUtils.addDays(dateCurLastOvulationEnd, back);
            datePrevPeriodStart = DateUtils.addDays(dateCurPeriodStart, back);
            datePrevPeriodEnd = DateUtils.addDays(dateCurPeriodEnd, back);
            datePrevOvulatStart = DateUtils.addDays(dateCurOvulatStart, back);
        } else {
            datePrevOvulatStart = null;
            datePrevLastOvulationStart = null;
            datePrevLastOvulationEnd = null;
            datePrevPeriodStart = null;
            datePrevPeriodEnd = null;
        }
        // 距下一次排卵期不足7天时，需要下一周期的日期
        String dateNextOvulatStart;
        String dateNextPeriodEnd;
        String dateNextPeriodStart;
        String dateNextLastOvulationEnd;
        // The same test looks forward: if the next fertile start is under six days away, the next
        // cycle is the current one moved forward one cycle. Day 6 of the example gives 3 + 1 = 4,
        // so it is included.
        if (DateUtils.getDaysBetween(dateCurDay, dateCurOvulatStart) + 1 < 7) {
            dateNextLastOvulationStart = DateUtils.addDays(dateCurLastOvulationStart, cycle);
            dateNextLastOvulationEnd = DateUtils.addDays(dateCurLastOvulationEnd, cycle);
            dateNextPeriodStart = DateUtils.addDays(dateCurPeriodStart, cycle);
            dateNextPeriodEnd = DateUtils.addDays(dateCurPeriodEnd, cycle);
            dateNextOvulatStart = DateUtils.addDays(dateCurOvulatStart, cycle);
        } else {
            dateNextPeriodStart = null;
            dateNextLastOvulationEnd = null;
            dateNextPeriodEnd = null;
            dateNextOvulatStart = null;
        }

        // 以今天为中心绘制15天
        for (int index = 0; index < 15; index++) {

            String skipDate;
            // Index 7 is today; index 0 is seven days earlier and index 14 seven days later.
            if (index == gap) skipDate = dateCurDay;
            else skipDate = DateUtils.addDays(dateCurDay, index - gap);
            if (index == 0) {
                String[] split = skipDate.split("-");
                StringBuffer stringBuffer1 = new StringBuffer();
                stringBuffer1.append(split[1]).append("/").append(split[2]);
            } else if (index == 14) {
                String[] split = skipDate.split("-");
                StringBuffer stringBuffer1 = new StringBuffer();
                stringBuffer1.append(split[1]).append("/").append(split[2]);
            }

            // A new CycleBoundaries per cell carries up to three consecutive cycles (first =
            // previous, second = current, third = next; the outer two may be null) plus the cell's
            // date.
            CycleCalendar.CycleBoundaries cyclePickerTemp = new CycleCalendar.CycleBoundaries();
            cyclePickerTemp.firstFertileStart = datePrevLastOvulationStart;
            cyclePickerTemp.firstFertileEnd = datePrevLastOvulationEnd;
            cyclePickerTemp.firstPeriodStart = datePrevPeriodStart;
            cyclePickerTemp.firstPeriodEnd = datePrevPeriodEnd;
            cyclePickerTemp.firstNextFertileStart = datePrevOvulatStart;
            cyclePickerTemp.secondFertileStart = dateCurLastOvulationStart;
            cyclePickerTemp.secondFertileEnd = dateCurLastOvulationEnd;
            cyclePickerTemp.secondPeriodStart = dateCurPeriodStart;
            cyclePickerTemp.secondPeriodEnd = dateCurPeriodEnd;
            cyclePickerTemp.secondNextFertileStart = dateCurOvulatStart;
            cyclePickerTemp.thirdFertileStart = dateNextLastOvulationStart;
            cyclePickerTemp.thirdFertileEnd = dateNextLastOvulationEnd;
            cyclePickerTemp.thirdPeriodStart = dateNextPeriodStart;
            cyclePickerTemp.thirdPeriodEnd = dateNextPeriodEnd;
            cyclePickerTemp.thirdNextFertileStart = dateNextOvulatStart;
            cyclePickerTemp.targetDate = skipDate;

            int typeTemp = CycleCalendar.getCyclePhase(cyclePickerTemp);
            View dayView = new View(itemView.getContext());
            // Codes 1 and 3 pick the fertile and period shapes, and 2 the normal-day shapes; any
            // other code leaves the cell without a background. Cells other than today are drawn at
            // 20% opacity so today stands out.
            switch (typeTemp) {
                case 1: // 排卵期
                    dayView.setBackgroundResource(R.drawable.shape_home_fertile);
                    if (index == gap) {
                        dayView.setAlpha(1F);
                    } else {
                        dayView.setAlpha(0.2F);
                    }
                    break;
                case 3: // 月经期
                    dayView.setBackgroundResource(R.drawable.shape_home_menstrual);
                    if (index == gap) { //当天 显示正常颜色
                        dayView.setAlpha(1F);
                    } else { //非当天 显示透明
                        dayView.setAlpha(0.2F);
                    }
                    break;
                case 2:
                    if (index == gap) {
                        // Today's normal-day cell keeps the View's default full opacity and has
                        // its own drawable.
                        dayView.setBackgroundResource(R.drawable.shape_femalehealth_normal_today);
                    } else {
                        dayView.setBackgroundResource(R.drawable.shape_femalehealth_normal_notoday);
                        dayView.setAlpha(0.2F);
                    }
                    break;
                default:
                    break;
            }

            // Cells get the computed width and the strip's full height. Each cell after the first
            // gets a one-gap left margin, giving the 14 gaps the width formula reserved;
            // truncating it to whole pixels keeps the row slightly short of the available width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(calItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            if (index != 0) {
                layoutParams.leftMargin = (int) calItemSpaceW;
            }
            binding.femaleHealthLayout.addView(dayView, layoutParams);
        }

    }

}
