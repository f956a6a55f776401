/*
 * Decodes photo album capabilities: four single-byte settings at 2 to 5, then full-photo and
 * thumbnail width and height as big-endian 16-bit values at 6 to 13, and logs them. Payloads under
 * 14 bytes leave every field zero.
 */
package app.device.reply;

import app.util2.Logger;
import device.WatchCommand;

public class PhotoAlbumResolutionBean2 extends DeviceResponse {

    public int previewModel;
    public int supportSort;
    public int fullPhotoFormat;
    public int thumbnailCompress;
    public int photoWidth;
    public int photoHeight;
    public int thumbnailWidth;
    public int thumbnailHeight;

    public PhotoAlbumResolutionBean2(byte[] data) {
        super(WatchCommand.PhotoAlbumResp);
        if (data.length < 14) {
            return;
        }

        // Single-byte settings are masked to read unsigned, giving 0 to 255.
        this.previewModel = data[2] & 0xff;
        this.supportSort = data[3] & 0xff;
        this.fullPhotoFormat = data[4] & 0xff;
        this.thumbnailCompress = data[5] & 0xff;
        // Shifting then masking with 0xFF00 discards the sign extension of the high byte, so 0x01
        // and 0xE0 combine to 480; the three dimensions below follow the same rule.
        this.photoWidth = ((data[6] << 8) & 0xFF00) | (data[7] & 0xff);
        this.photoHeight = ((data[8] << 8) & 0xFF00) | (data[9] & 0xff);
        this.thumbnailWidth = ((data[10] << 8) & 0xFF00) | (data[11] & 0xff);
        this.thumbnailHeight = ((data[12] << 8) & 0xFF00) | (data[13] & 0xff);

        Logger.debug(
                "PhotoAlbumResolutionRespBean previewModel:" + previewModel + " supportSort:" + supportSort + " fullPhotoFormat:" + fullPhotoFormat
                + " thumbnailCompress:" + thumbnailCompress + " photoWidth:" + photoWidth + " photoHeight:" + photoHeight + " thumbnailWidth:" + thumbnailWidth
                + " thumbnailHeight:" + thumbnailHeight);

    }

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
}
