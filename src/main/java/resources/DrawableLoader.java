package resources;

import androidx.core.content.ContextCompat;

/** The app's name for androidx ContextCompat. */
public class DrawableLoader extends ContextCompat {
}
