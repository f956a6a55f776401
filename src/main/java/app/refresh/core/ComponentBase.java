package app.refresh.core;

/** Common type of the refresh layout's parts (headers, footers). */
public interface ComponentBase {
}
