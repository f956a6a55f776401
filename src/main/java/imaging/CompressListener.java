/*
 * Receives the result path from ImageCompressor, or an empty string when compression fails.
 */
package imaging;

/**
 * 压缩完成监听器
 */
public interface CompressListener {
    void onComplete(String filePath);
}
