/*
 * Declares two callbacks: one delivers a loaded id, the other a message value.
 */
package callback;

/** Ids and messages the attribution service sends back. */
public interface IdCallback {
    void onIdLoaded(String id);

    void onMessageValue(String value);
}
