/*
 * Describes one photo in a list that can show photos from the watch or from the phone's album,
 * with a thumbnail path and with flags for checking an item and marking it for deletion. srcPath,
 * thumbnailPath and path are three independent strings; no setter derives one from another. The
 * constructor only calls super, so every flag starts false and every string starts null.
 */
package com.rd.rdbluetooth.bean;

public class PhotoAlbumBean {
    private String srcPath;//相册图片路径
    private String thumbnailPath;//相册缩略图路径
    /**
     * Its note matches srcPath's, yet the two are stored separately, and setting one leaves the
     * other unchanged.
     */
    private String path;//相册图片路径
    private String name;
    private String title;
    /**
     * isChecked and isSelectedToDelete are separate. Marking a photo for deletion does not check
     * it, and checking it does not mark it.
     */
    private boolean isChecked;
    private boolean isWatchPhoto;//true：手表中的照片，false：本地相册照片
    private boolean needTransferEncode = false;//是否需要转换编码 默认false
    private boolean isSelectedToDelete ;//是否是被选中的删除项
    public PhotoAlbumBean() {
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

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isNeedTransferEncode() {
        return needTransferEncode;
    }

    public boolean isSelectedToDelete() {
        return isSelectedToDelete;
    }

    public boolean isWatchPhoto() {
        return isWatchPhoto;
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

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchPhoto(boolean isWatchPhoto) {
        this.isWatchPhoto = isWatchPhoto;
    }


}
