// Stand-in for the page indicator library: a text view that shows the selected page's number.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PageIndicatorView extends TextView {
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelection(0);
    }

    public void setSelection(int position) {
        setText(String.valueOf(position + 1));
    }
}
