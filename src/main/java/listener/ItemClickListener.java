package listener;

/** Tap and long-press ("more") on a list row, by position. */
public interface ItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
