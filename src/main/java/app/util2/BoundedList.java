package app.util2;

import java.util.LinkedList;

/** A list that keeps only its newest capacity elements. */
public class BoundedList<E> extends LinkedList<E> {
    private final int capacity;

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > capacity) {
            removeFirst();
        }
        return true;
    }
}
