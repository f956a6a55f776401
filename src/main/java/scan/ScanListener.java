package scan;

import com.ailiwean.core.Result;

/**
 * Told of each code the scan view reads.
 */
public interface ScanListener {
    void onResult(Result result);
}
