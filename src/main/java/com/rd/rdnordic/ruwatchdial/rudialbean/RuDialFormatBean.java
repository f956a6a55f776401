/*
 * A two-level data holder: a list of Data entries, each an int location with a list of Detail
 * entries, each a type string and x, y ints. Lists pass through the getters and setters unchanged
 * and none is created by default, so an unset list reads as null.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.List;

/**
 * The dial-format JSON of a watch-face package: for each date/time location the positions of
 * the widget types.
 */
public class RuDialFormatBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private int location;
        private List<Detail> detail;

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }

    /**
     * Static nested, so a Detail can be created on its own without a RuDialFormatBean instance.
     */
    public static class Detail {
        private String type;
        private int x;
        private int y;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
