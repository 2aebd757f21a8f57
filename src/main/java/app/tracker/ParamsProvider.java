/*
 * Supplies a string-to-string parameter map on request.
 */
package app.tracker;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams();
}
