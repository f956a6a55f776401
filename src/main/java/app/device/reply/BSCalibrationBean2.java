/*
 * Turns a calibration reply into a list of items, each built from a four-byte record that starts
 * at offset 4 and holds byte values divided by ten. The deviation of each parsed item is then
 * logged.
 */
package app.device.reply;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;
import device.WatchCommand;

public class BSCalibrationBean2 extends DeviceResponse {
    /**
     * One calibration record; the constructor does not set label, so it stays null here.
     */
    public class CalibrationItem {
        public float measuredValue;
        public float referenceValue;
        public String label;
        public int index = 0;
        public float deviation = 0f;

        public CalibrationItem(float refer, float measure, int index, float deviation) {
            this.measuredValue = measure;
            this.referenceValue = refer;
            this.index = index;
            this.deviation = deviation;
        }

        public int getIndex() {
            return index;
        }

        public float getMeasuredValue() {
            return measuredValue;
        }

        public String getLabel() {
            return label;
        }

        public float getReferenceValue() {
            return referenceValue;
        }

        public float getDeviation() {
            return deviation;
        }
    }

    public List<CalibrationItem> items = new ArrayList<>();

    public BSCalibrationBean2(byte[] data) {
        super(WatchCommand.BSCalibration);
        Logger.debug("NordicBSCalibrationBean data size:" + data.length);
        if (data.length < 4) {
            return;
        }
        byte index = data[3];
        int cursor = 4;

        // records of 4 bytes: reference/10, measured/10, index, deviation/10
        for (int i = cursor; i < data.length; i += 4) {
            // A trailing record with fewer than four bytes is dropped; a 10-byte payload yields
            // one item from bytes 4 to 7 and ignores bytes 8 and 9.
            if ((i + 3) >= data.length) {
                break;
            }
            // Masking with 0xff reads bytes unsigned, so 200 becomes 20.0 rather than a negative
            // value.
            CalibrationItem item = new CalibrationItem(((data[i] & 0xff) / 10f), ((data[i + 1] & 0xff) / 10f), data[i + 2] & 0xff, ((data[i + 3] & 0xff) / 10f));
            items.add(item);
        }

        for (int i = 0; i < items.size(); i++) {
            Logger.debug("NordicBSCalibrationBean data value" + i + ":" + items.get(i).getDeviation());
        }
    }

    public List<CalibrationItem> getItems() {
        return items;
    }
}
