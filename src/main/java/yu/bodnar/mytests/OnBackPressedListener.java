/*
 * Declares a single no-argument callback, onBackPressed, for implementers.
 */
package yu.bodnar.mytests;

public interface OnBackPressedListener {
    void onBackPressed();
}
