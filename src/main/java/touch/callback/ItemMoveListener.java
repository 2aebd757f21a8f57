/*
 * Receives RecyclerView item gesture results: a swipe direction, a move between two positions, and
 * a cleared view's position.
 */
package touch.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemMoveListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void onMoved(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos);

    void onClearView(RecyclerView.ViewHolder viewHolder, int targetPos);
}
