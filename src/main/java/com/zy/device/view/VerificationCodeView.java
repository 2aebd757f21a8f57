/*
 * Builds a row of CODE_LENGTH grey boxes and lays a transparent, cursorless numeric EditText over
 * them. That EditText takes the touches, focus and typing. Its TextWatcher copies each character
 * into its box and calls the listener once the text reaches CODE_LENGTH. clear empties the
 * EditText, and the same watcher then blanks the boxes.
 */
package com.zy.device.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a {@link #CODE_LENGTH}-digit code, one digit per box. The digits are typed into an
 * invisible EditText laid over the boxes; once every box is filled the listener gets the code.
 */
public class VerificationCodeView extends FrameLayout {

    public static final int CODE_LENGTH = 4;
    /**
     * One box per digit; they are only painted from input and never read back.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    /**
     * May be null; completion is then shown in the boxes and nobody is told.
     */
    private OnCodeCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density turns dp into pixels: at density 3, a 44 dp box is 132 px and a 10 dp gap is 30
        // px.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundColor(0xFFF2F2F2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (44 * dp), LayoutParams.MATCH_PARENT);
            // There is no gap before the first box, so the row is 4*44 + 3*10 = 206 dp wide.
            lp.leftMargin = i == 0 ? 0 : (int) (10 * dp);
            row.addView(boxes[i], lp);
        }
        addView(row);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops input at CODE_LENGTH characters, so a longer paste is cut.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        // The text is transparent and has no cursor or background, so only the boxes are visible.
        // Because input is added after row, it lies on top and receives the touches.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every box is repainted from the whole text: "12" gives "1", "2", "", "".
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires each time the length reaches CODE_LENGTH again, for example after a digit
                // is deleted and retyped.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeCompleteListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    /** Empties every box. */
    public void clear() {
        // setText triggers afterTextChanged, which blanks all boxes; the listener is not called
        // because the length is 0.
        input.setText("");
    }

    public interface OnCodeCompleteListener {
        void onCodeComplete(String code);
    }
}
