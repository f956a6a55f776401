/*
 * Object built from an int count; it declares no fields or accessors.
 */
package app.event;

public class CountHolder {

    public CountHolder(int count) {
    }

}
