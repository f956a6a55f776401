/*
 * Plain holder for one watch file: its bytes, name, index, background format and numeric type.
 * Every field has a setter. fileName has no getter and is read through the public field or
 * toString.
 */
package app.watchfile;

public class WatchFileEntry {

    /**
     * Byte file data.
     */
    public byte[] datas;
    /**
     * The file name.
     */
    public String fileName;
    /**
     * The file index.
     */
    public String fileIndex;
    /**
     * The format of the background file.
     */
    public String bgFormat;
    /**
     * The file type.
     */
    public int type;

    public String getBgFormat() {
        return bgFormat;
    }

    public byte[] getDatas() {
        return datas;
    }

    public String getFileIndex() {
        return fileIndex;
    }

    public int getType() {
        return type;
    }

    public void setBgFormat(String bgFormat) {
        this.bgFormat = bgFormat;
    }

    public void setDatas(byte[] datas) {
        this.datas = datas;
    }

    public void setFileIndex(String fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the byte count rather than the bytes, so large payloads keep the log line short.
        // type is left out of the string.
        return "MtkWatchFileEntry{" +
                "datas=" + (datas == null ? "null" : datas.length) +
                ", fileName='" + fileName + '\'' +
                ", fileIndex='" + fileIndex + '\'' +
                ", bgFormat='" + bgFormat + '\'' +
                '}';
    }
}
