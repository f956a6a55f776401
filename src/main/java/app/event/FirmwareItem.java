/*
 * Pairs a firmware update response with an integer index, both set by the constructor, kept in
 * public fields and returned by getters.
 */
package app.event;

import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;

public class FirmwareItem {

    public int index;

    public FirmwareUpdateRes firmware;


    public FirmwareItem(int index, FirmwareUpdateRes firmware) {
        this.index = index;
        this.firmware = firmware;
    }

    public FirmwareUpdateRes getFirmware() {
        return firmware;
    }

    public int getIndex() {
        return index;
    }
}
