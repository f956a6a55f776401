package compat;

import androidx.core.app.ActivityCompat;

/** The app's name for androidx ActivityCompat (runtime permission requests). */
public class PermissionRequester extends ActivityCompat {
}
