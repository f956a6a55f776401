package com.rd.rdnordic.bean.other;

/**
 * One file of a watch-face package to send to the watch: its name, its bytes and, for a
 * description file, its JSON text.
 */
public class NordicFileEntryBean {

    private String fileName;
    private byte[] dataBytes = new byte[0];
    private String jsonBean;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public String getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(String jsonBean) {
        this.jsonBean = jsonBean;
    }

    public int getFileSize() {
        return dataBytes == null ? 0 : dataBytes.length;
    }
}
