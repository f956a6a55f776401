/*
 * Supplies request headers as a map from header name to header value.
 */
package app.repository;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> getHeaders();
}
