package listener;

/** Click on a child view (by view id) of the row holding item. */
public interface ItemListener<T> {
    void onItemClick(int viewId, T item);
}
