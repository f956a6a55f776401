/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_filebrowse;

import java.util.HashMap;
import java.util.Map;

/** Caches the watch's file listings per path. */
public class FileBrowseManager {
    private static final FileBrowseManager INSTANCE = new FileBrowseManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static FileBrowseManager getInstance() {
        return INSTANCE;
    }

    public void cleanCache() {
        cache.clear();
    }
}
