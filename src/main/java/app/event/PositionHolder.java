/*
 * Wraps one integer position, set by the constructor and returned by getPosition.
 */
package app.event;

public class PositionHolder {

    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
