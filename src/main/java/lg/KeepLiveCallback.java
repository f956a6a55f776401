package lg;

/** Told when the keep-alive work starts or stops. */
public interface KeepLiveCallback {
}
