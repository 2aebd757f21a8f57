/*
 * Describes a page by its path and title, with a JSON form.
 */
package app.tracker;

import org.json.JSONObject;

public interface PageInfo {

    String path();

    String title();

    JSONObject toJson();
}
