/*
 * Callback interface that hands a finished File to its implementer.
 */
package callbacks;

import java.io.File;

public interface FileListener {
    void onFileReady(File file);
}
