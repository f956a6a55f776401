package app.refresh.core;

/** The refresh layout as its parts see it. */
public interface RefreshKernel {
}
