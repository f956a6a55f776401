package compat;

import androidx.core.content.ContextCompat;

/** The app's name for androidx ContextCompat. */
public class ColorCompat extends ContextCompat {
}
