/*
 * Parses daily step totals from a split device message: each field from index 2 on, given as
 * date|steps|distance|calories, becomes one StepData in field order.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import com.rd.rdmtk.bean.other.StepData;

import java.util.ArrayList;

public class StepMessage extends BaseBean {

    public ArrayList<StepData> steps = new ArrayList<>();

    public StepMessage(String[] data) {
        super(BeanType.Step);
        //从第2项起每项为 [日期|步数|距离|卡路里]

        if (data.length < 3) {
            return;
        }

        for (int i = 2; i < data.length; i++) {
            StepData step = new StepData();
            String[] info = data[i].split("\\|");
            // The date is joined with the current clock's hour and minute, so each entry's watch
            // date depends on when the message is parsed.
            step.setWatchDate(DateUtils.parseDateMinuteToMillis(info[0] + " " + DateUtils.formatHourMinute(System.currentTimeMillis())));
            step.setStep(ValueUtils.parseIntSafe(info[1]));
            // For example, a raw distance of 125 is stored as 12.5.
            step.setDistance(ValueUtils.parseFloatSafe(info[2]) / 10F);//距离除以10
            step.setCalorie(ValueUtils.parseFloatSafe(info[3]) / 10F);//卡路里除以10
            steps.add(step);
        }
    }

    public ArrayList<StepData> getSteps() {
        return steps;
    }
}
