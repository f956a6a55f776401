package com.rd.rdmtk.utils.ipc;

/**
 * Start-up hook of the MTK stack's inter-process part; this app runs the MTK stack in its own
 * process, so there is nothing to bind.
 */
public class IpcManager {
    private static final IpcManager instance = new IpcManager();
    private boolean initialized;

    public static IpcManager getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
