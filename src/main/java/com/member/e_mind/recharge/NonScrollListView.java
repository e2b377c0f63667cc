/*
 * Changes only measurement; the three constructors pass straight to ListView.
 */
package com.member.e_mind.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, so a scrolling parent shows every row.
 */
public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911, far past any screen, fits in the 30 size bits of a MeasureSpec; with AT_MOST,
        // ListView measures every row and takes their summed height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Storing that height in the layout params keeps later layout passes at full height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
