/*
 * Converts server status codes into local error codes and groups them into categories.
 * mapErrorCode passes codes 0 to 47 through unchanged and looks up all others in a fixed table.
 * getErrorCategory picks a category from numeric ranges alone, without the table.
 */
package net.ellazo;

import java.util.HashMap;

public class StatusCodeMap {

    // Server status codes mapped to local error codes.
    public static HashMap<Integer, Integer> codeMap = new HashMap<>();

    static {
        codeMap.put(100, 32);
        codeMap.put(101, 26);
        codeMap.put(102, 36);
        codeMap.put(103, 30);
        codeMap.put(104, 26);

        codeMap.put(150, 31);
        codeMap.put(153, 27);
        codeMap.put(154, 26);

        codeMap.put(300, 11);
        codeMap.put(301, 12);
        codeMap.put(302, 47);
        codeMap.put(303, 45);
        codeMap.put(304, 35);
        codeMap.put(305, 9);
        codeMap.put(306, 11);
        codeMap.put(307, 12);
        codeMap.put(308, 3);
        codeMap.put(309, 9);
        codeMap.put(310, 12);
        codeMap.put(311, 12);
        codeMap.put(312, 12);
        codeMap.put(313, 10);
        codeMap.put(314, 11);
        codeMap.put(315, 12);
        codeMap.put(316, 12);
        codeMap.put(317, 12);
        codeMap.put(318, 12);
        codeMap.put(399, 12);
        codeMap.put(350, 11);
        codeMap.put(351, 12);

        codeMap.put(400, 16);
        codeMap.put(401, 41);
        codeMap.put(402, 43);
        codeMap.put(403, 43);
        codeMap.put(404, 5);
        codeMap.put(405, 5);
        codeMap.put(406, 14);
        codeMap.put(407, 46);
        codeMap.put(408, 41);
        codeMap.put(409, 43);
        codeMap.put(410, 43);
        codeMap.put(499, 16);

        codeMap.put(456, 14);
        codeMap.put(457, 46);

        codeMap.put(500, 20);
        codeMap.put(501, 20);
        codeMap.put(502, 21);
        codeMap.put(503, 19);
        codeMap.put(504, 19);
        codeMap.put(507, 19);
        codeMap.put(508, 19);
        codeMap.put(509, 20);
        codeMap.put(510, 20);
        codeMap.put(511, 21);
        codeMap.put(512, 21);
        codeMap.put(513, 21);
        codeMap.put(514, 20);
        codeMap.put(515, 20);

        codeMap.put(900, 36);
        codeMap.put(901, 25);
        codeMap.put(999, 48);
    }

    /**
     * A code missing from the table makes get return null, and unboxing it throws a
     * NullPointerException that the catch prints, so the result is 0. For example, 48 gives 0, 104
     * gives 26 and 30 stays 30.
     */
    public static int mapErrorCode(int statucode) {
        int errorCode = 0;
        try {
            if (statucode < 0 || statucode > 47) {
                errorCode = codeMap.get(statucode);
            } else {
                return statucode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorCode;
    }

    /**
     * Up to 154 the last digit decides: 4 gives 1 (104 gives 1), 0 gives 0 (150 gives 0) and any
     * other digit gives 4 (153 gives 4). Then 155 to 304 gives 6, 305 to 351 gives 2, 352 to 457
     * gives 3, 458 to 515 gives 7, and anything above 515 gives 0.
     */
    public static int getErrorCategory(int httpStatus) {
        int errCategory = 0;

        if (httpStatus <= 154) {
            int tmpStatus = httpStatus % 10;
            if (tmpStatus == 4) {
                errCategory = 1;
            } else if (tmpStatus != 0) {
                errCategory = 4;
            }
        } else if (httpStatus <= 304) {
            errCategory = 6;
        } else if (httpStatus <= 351) {
            errCategory = 2;
        } else if (httpStatus <= 457) {
            errCategory = 3;
        } else if (httpStatus <= 515) {
            errCategory = 7;
        }

        return errCategory;
    }
}
