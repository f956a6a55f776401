/*
 * Holds the watch's wallpaper image settings apart from dial faces. These are a preview mode, a
 * category-sorting support value, the width and height for non-dial images, the full-image format,
 * and the thumbnail's width, height and compression mode. Every field is an int stored as given.
 * With no constructor, each starts at 0, so a fresh instance reports zero sizes.
 */
package com.rd.rdbluetooth.bean;

/**
 * description：手表壁纸分辨率-非表盘
 */

public class PhotoAlbumResolutionBean {
    private int previewModel;//预览模式
    /**
     * This is an int, not a boolean, so any value can be stored here, not just 0 or 1.
     */
    private int supportSort;// 是否支持分类

    private int photoWidth;//非表盘缩图 宽度
    private int photoHeight;//非表盘缩图 高度

    private int fullPhotoFormat;//原图格式
    /**
     * Kept apart from photoWidth and photoHeight; no size ratio between the two pairs is enforced.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;
    private int thumbnailCompress;//缩略图压缩方式

    public int getFullPhotoFormat() {
        return fullPhotoFormat;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPreviewModel() {
        return previewModel;
    }

    public int getSupportSort() {
        return supportSort;
    }

    public int getThumbnailCompress() {
        return thumbnailCompress;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setFullPhotoFormat(int fullPhotoFormat) {
        this.fullPhotoFormat = fullPhotoFormat;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setPreviewModel(int previewModel) {
        this.previewModel = previewModel;
    }

    public void setSupportSort(int supportSort) {
        this.supportSort = supportSort;
    }

    public void setThumbnailCompress(int thumbnailCompress) {
        this.thumbnailCompress = thumbnailCompress;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }


}
