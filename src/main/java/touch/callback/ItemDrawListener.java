/*
 * Receives RecyclerView item gesture events: selection state changes, a swipe direction, clearing
 * at a target position, and drawing with the current dX and dY offsets.
 */
package touch.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDrawListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void onSwipedChild(RecyclerView.ViewHolder viewHolder, int direction);

    void onClearChild(RecyclerView.ViewHolder viewHolder, int targetPos);

    void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
