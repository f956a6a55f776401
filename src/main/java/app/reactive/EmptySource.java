/*
 * An empty generic abstract type that gives its subclasses no members.
 */
package app.reactive;

public abstract class EmptySource<T> {
}
