package qg;

/**
 * The model that app.net.ModelHolder holds; its callers use it only as a type.
 */
public class a_2 {
}
