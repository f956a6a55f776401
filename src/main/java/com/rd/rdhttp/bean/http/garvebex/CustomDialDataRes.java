/*
 * Holds one custom dial record: format, id, file path, md5 text and type strings, plus a list of
 * inner Date entries that each pair an image path with a location. Every field is read and written
 * through plain accessors with no checks.
 */
package com.rd.rdhttp.bean.http.garvebex;

import java.util.ArrayList;
import java.util.List;

public class CustomDialDataRes {

    /**
     * Date is a non-static inner class, so each instance needs an enclosing CustomDialDataRes to
     * be created.
     */
    public class Date{
        private String imagePath="";

        private String location="";



        public String getImagePath() {
            return imagePath;
        }

        public String getLocation() {
            return location;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }


    private String dialFormat="";

    private String dialId = "";

    private String filePath = "";

    private String md5 = "";

    /**
     * Starts as an empty list, so getDataList returns non-null until setDataList stores a null;
     * the setter keeps the caller's list itself.
     */
    private List<Date> dataList = new ArrayList<>();


    /**
     * Defaults to "1", unlike the other String fields, which start empty.
     */
    private String dialType="1";

    public List<Date> getDataList() {
        return dataList;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialType() {
        return dialType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setDataList(List<Date> dataList) {
        this.dataList = dataList;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
