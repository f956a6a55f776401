/*
 * Describes one e-book in a list that can show books stored either on the watch or on the phone,
 * with flags for checking an item and marking it for deletion. srcPath, path and name are held
 * separately, and none of them is derived from another. The constructor only calls super, so the
 * boolean flags start false and the strings start null.
 */
package com.rd.rdbluetooth.bean;

public class EBookBean {
    private String srcPath;
    private String path;
    private String name;
    private String title;
    /**
     * isChecked and isSelectedToDelete are independent. Marking a book for deletion does not check
     * it, and checking it does not mark it for deletion.
     */
    private boolean isChecked;
    private boolean isWatchEBook;//true：手表中的电子书，false：本地电子书
    private boolean needTransferEncode = false;//是否需要转换编码 默认false
    private boolean isSelectedToDelete ;//是否是被选中的删除项
    public EBookBean() {
        super();
    }
    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNeedTransferEncode() {
        return needTransferEncode;
    }

    public boolean isSelectedToDelete() {
        return isSelectedToDelete;
    }

    public boolean isWatchEBook() {
        return this.isWatchEBook;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedTransferEncode(boolean needTransferEncode) {
        this.needTransferEncode = needTransferEncode;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedToDelete(boolean isSelectedToDelete) {
        this.isSelectedToDelete = isSelectedToDelete;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchEBook(boolean isWatchEBook) {
        this.isWatchEBook = isWatchEBook;
    }
}
