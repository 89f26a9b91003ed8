/*
 * Declares one callback, onBackPressed, for a type that handles a back action itself.
 */
package app.solrozo.update;

public interface onBackpress {
    void onBackPressed();
}
