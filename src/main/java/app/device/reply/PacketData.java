/*
 * Reads a bright-time list reply: data[2] is the count, followed by that many values from index 3,
 * each stored as a string. items stays empty if the array is under 3 long, the count is outside 1
 * to 240, or the array is too short for the count.
 */
package app.device.reply;

import java.util.ArrayList;

import device.WatchCommand;

public class PacketData extends DeviceResponse{
    public final ArrayList<String> items=new ArrayList<>();
    public PacketData(int[] data) {
        super(WatchCommand.BrightTimeList);
        if(data.length<3){
            return;
        }
        int num=data[2];
        if(num<=0 || num>240){
            return;
        }
        if(data.length>=3+num){
            for(int i=0;i<num;i++){
                items.add(String.valueOf(data[3+i]));
            }
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }


}
