// Stand-in for WheelPicker (cn.aigestudio.wheelpicker:WheelPicker 1.1.3), not served here.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: draws the visible rows around the selected one (which takes the selected
 * colour), moves the selection when the wheel is dragged or a row is tapped, and reports the pick.
 */
public class WheelPicker extends View {

    /** Told when the user moves the wheel to another item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selected;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private int visibleItemCount = 7;
    private int itemSpace = 12;
    private float downY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
    }

    /** Sets the items, keeping the selected position where it still fits. */
    public void setData(List data) {
        // A null list becomes an empty one here, unlike WheelPicker, which throws on null.
        this.data = data == null ? new ArrayList() : data;
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /** Moves the selection without telling the listener. */
    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // Unlike WheelPicker, which rejects counts below 2 and raises an even count to the next
        // odd one, this stub keeps any count of at least 1.
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float rowHeight() {
        return paint.getTextSize() + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2;
        int half = visibleItemCount / 2;
        for (int i = selected - half; i <= selected + half; i++) {
            if (i < 0 || i >= data.size()) continue;
            paint.setColor(i == selected ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f,
                    centerY + (i - selected) * rowHeight() - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike WheelPicker, which scrolls with the finger, flings and settles with an animation,
        // this stub moves nothing until the finger lifts and then jumps straight to the new row.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            float dy = event.getY() - downY;
            // A drag moves the wheel with the finger; a tap brings the tapped row to the middle.
            int steps = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    ? -Math.round(dy / rowHeight())
                    : Math.round((event.getY() - getHeight() / 2f) / rowHeight());
            int position = clamp(selected + steps);
            if (position != selected) {
                selected = position;
                invalidate();
                if (listener != null) listener.onItemSelected(this, data.get(position), position);
            }
        }
        return true;
    }
}
