/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_fatfs.model;

/** A file on the watch's file system. */
public class FatFile {
    private final String name;
    private final String path;
    private final long size;

    public FatFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
