/*
 * Four no-argument callbacks, one for each action in the consent dialog.
 */
package app.privacy;

/** Answers of the privacy-consent dialog. */
public interface PrivacyCallback {
    void onDisagree();

    void onOpenPolicy();

    void onOpenAgreement();

    void onAgree();
}
