/*
 * Defines twelve fixed stages with ordinals 0 to 10. Odd ordinals are flagged, and ordinal 10 has
 * two stages, LEVEL_10 unflagged and LEVEL_10_ALT flagged. VALUES[i] is the stage with ordinal i
 * for 0 to 10, and index 11 holds LEVEL_10_ALT.
 */
package app.stage;

public class Stage {
    public static final Stage
        LEVEL_0 = new Stage(0, false),
        LEVEL_1 = new Stage(1, true),
        LEVEL_2 = new Stage(2, false),
        LEVEL_3 = new Stage(3, true),
        LEVEL_4 = new Stage(4, false),
        LEVEL_5 = new Stage(5, true),
        LEVEL_6 = new Stage(6, false),
        LEVEL_7 = new Stage(7, true),
        LEVEL_8 = new Stage(8, false),
        LEVEL_9 = new Stage(9, true),
        LEVEL_10 = new Stage(10, false),
        LEVEL_10_ALT = new Stage(10, true);
    public final int ordinal;
    public final boolean flagged;
    public static final Stage[] VALUES = {
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4,
        LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9,
        LEVEL_10, LEVEL_10_ALT};

    public Stage(int ordinal, boolean flagged) {
        this.ordinal = ordinal;
        this.flagged = flagged;
    }

    /**
     * True when this ordinal is lower, or the ordinals are equal and this stage is unflagged or is
     * LEVEL_9. For example, LEVEL_2.ge(LEVEL_2) is true, but LEVEL_3.ge(LEVEL_3) is false.
     */
    public boolean ge(Stage rhs) {
        return ordinal < rhs.ordinal
                || (!flagged || LEVEL_9 == this)
                && ordinal == rhs.ordinal;
    }

    public Stage next() {
        // Unflagged stages step to the next index, so LEVEL_10 moves to LEVEL_10_ALT at index 11.
        // Flagged stages return themselves.
        if (!flagged) return VALUES[ordinal + 1];
        return this;
    }

    public Stage previous() {
        if (flagged) {
            // If the stage before is also flagged, as LEVEL_9 is before LEVEL_10_ALT, the result
            // falls back to LEVEL_0.
            Stage potential = VALUES[ordinal - 1];
            if (!potential.flagged) return potential;
            return LEVEL_0;
        }
        return this;
    }
}
