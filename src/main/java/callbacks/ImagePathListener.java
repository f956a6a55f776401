package callbacks;

/**
 * Receives the path of the picture the user picked.
 */
public interface ImagePathListener {
    void onPicked(String path);
}
