/*
 * Holds static identity data for a device: a name picked from its advertised service UUIDs, and a
 * configurable list of UUID strings to test lists against. Both fields are shared static state.
 */
package app.mtk;

import app.util2.Logger;

import java.util.List;
import java.util.UUID;

public class MtkDeviceIdentity {
   public static String deviceName = "";
   public static String[] serviceUuids = new String[0];

   public static String getDeviceName() {
      return deviceName;
   }

   public static void identifyDevice(List<UUID> uuids) {
      if (uuids == null) {
         deviceName = "";
         StringBuilder message = new StringBuilder();
         message.append("MTK HEAD ");
         message.append("Null");
         Logger.e(message.toString());
      } else if (uuids.isEmpty()) {
         deviceName = "";
         StringBuilder message = new StringBuilder();
         message.append("MTK HEAD ");
         message.append("Null");
         Logger.e(message.toString());
      } else {
         // Checked in order, so when both UUIDs are present the second name wins; when neither is
         // present, the name from the previous call is kept.
         if (uuids.contains(UUID.fromString("00002222-0000-1000-8000-00805f9b34fb"))) {
            deviceName = "RD_PEDOMETER rd_pedometer";
         }

         if (uuids.contains(UUID.fromString("00004444-0000-1000-8000-00805f9b34fb"))) {
            deviceName = "TI_BAND ti_band";
         }

         StringBuilder message = new StringBuilder();
         message.append("MTK HEAD:");
         message.append(deviceName);
         Logger.e(message.toString());
      }
   }

   public static boolean containsServiceUuid(List<UUID> uuids) {
      if (uuids == null) {
         return false;
      } else if (uuids.isEmpty()) {
         return false;
      } else {
         // Returns true on the first configured UUID found; UUID.fromString throws
         // IllegalArgumentException on a malformed entry.
         for(int i = 0; i < serviceUuids.length; ++i) {
            if (uuids.contains(UUID.fromString(serviceUuids[i]))) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Stores the given array itself, without copying it.
    */
   public static void setServiceUuids(String[] uuids) {
      serviceUuids = uuids;
   }
}
