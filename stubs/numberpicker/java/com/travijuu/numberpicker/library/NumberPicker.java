// Stand-in for the travijuu NumberPicker (which no registry serves): "-", the value and "+" in a row (ids decrement, display, increment); the buttons step the value within 0..max and tell the listener.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private final TextView display;
    private int value = 1;
    private int max = 999999;
    private ValueChangedListener valueChangedListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(button(R.id.decrement, "-", ActionEnum.DECREMENT));
        display = new TextView(context);
        display.setId(R.id.display);
        display.setGravity(Gravity.CENTER);
        addView(display);
        addView(button(R.id.increment, "+", ActionEnum.INCREMENT));
        setValue(value);
    }

    private Button button(int id, String label, ActionEnum action) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(label);
        button.setOnClickListener(v -> {
            int next = value + (action == ActionEnum.INCREMENT ? 1 : -1);
            if (next >= 0 && next <= max) {
                setValue(next);
                if (valueChangedListener != null) {
                    valueChangedListener.valueChanged(next, action);
                }
            }
        });
        return button;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any int is stored here, outside 0..max too, and no listener hears of it; the library's
     * setValue throws IllegalArgumentException for a value outside its min..max.
     */
    public void setValue(int value) {
        this.value = value;
        display.setText(String.valueOf(value));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }
}
