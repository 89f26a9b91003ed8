/*
 * Callback that receives the position of a list item whose check state changed.
 */
package app.solrozo.update;

public interface SpinnerItemCheckListener {
    void onCheckChange(int position);
}
