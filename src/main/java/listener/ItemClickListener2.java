package listener;

/** Click on a list row, by position. */
public interface ItemClickListener2 {
    void onItemClick(int position);
}
