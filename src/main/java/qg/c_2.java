package qg;

/**
 * The callback that app.net.CallbackHolder holds; its callers use it only as a type.
 */
public interface c_2 {
}
