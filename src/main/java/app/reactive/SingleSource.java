/*
 * An abstract generic type with no members, fields or behavior of its own.
 */
package app.reactive;

public abstract class SingleSource<T>  {
}
