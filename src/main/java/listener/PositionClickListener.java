package listener;

/** The adapters' name of {@link ItemClickListener2}. */
public interface PositionClickListener extends ItemClickListener2 {
}
