/*
 * A nested data holder: a list of Widget entries, each with a type string, x, y, width and hight
 * ints and a list of Res entries holding a file name and a data string. Lists pass through the
 * getters and setters unchanged and start null, so callers must check for null before iterating.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.List;

/**
 * The dial-info JSON of a watch-face package: its widgets, each with a position, a size and the
 * resources (file name and hex data) that draw it.
 */
public class RuDialInfoBean {

    private List<Widget> widget;

    public List<Widget> getWidget() {
        return widget;
    }

    public void setWidget(List<Widget> widget) {
        this.widget = widget;
    }

    public static class Widget {
        private String type;
        private int x;
        private int y;
        private int width;
        private int hight;
        private List<Res> res;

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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public List<Res> getRes() {
            return res;
        }

        public void setRes(List<Res> res) {
            this.res = res;
        }
    }

    public static class Res {
        private String file_name;
        /**
         * Holds the resource content as a String; this class does no decoding of it.
         */
        private String data;

        /**
         * An explicit public no-argument constructor that leaves both fields null, keeping a
         * no-argument way to create a Res.
         */
        public Res() {
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
