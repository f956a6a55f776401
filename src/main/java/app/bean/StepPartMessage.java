/*
 * Parses timed step records from a split device message into one StepData per field from index 4,
 * keeping field order.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import com.rd.rdmtk.bean.other.StepData;

import java.util.ArrayList;

public class StepPartMessage extends BaseBean {

    public ArrayList<StepData> steps = new ArrayList<>();

    public StepPartMessage(String[] data) {
        super(BeanType.StepPart);
        //从第4项起每项为 [日期|时:分|步数|距离|卡路里]

        if (data.length < 5) {
            return;
        }

        for (int i = 4; i < data.length; i++) {
            StepData step = new StepData();
            String[] info = data[i].split("\\|");
            // An entry with fewer than five |-separated parts is skipped rather than stopping the
            // batch.
            if (info.length < 5) {
                continue;
            }

            step.setWatchDate(DateUtils.parseDateMinuteToMillis(info[0] + " " + info[1]));
            step.setStep(ValueUtils.parseIntSafe(info[2]));
            // For example, a raw distance of 125 is stored as 12.5.
            step.setDistance(ValueUtils.parseFloatSafe(info[3]) / 10F);//距离除以10
            step.setCalorie(ValueUtils.parseFloatSafe(info[4]) / 10F);//卡路里除以10
            steps.add(step);
        }
    }

    public ArrayList<StepData> getSteps() {
        return steps;
    }
}
