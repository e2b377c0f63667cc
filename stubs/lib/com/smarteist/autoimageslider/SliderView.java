// Stands in for com.smarteist.autoimageslider.SliderView (auto image slider library, not served by
// any reachable registry): a ViewPager that moves to the next page every few seconds once
// startAutoCycle() is called, with a row of page dots drawn at its bottom. Pages slide in
// ViewPager's plain way and the dots change colour without animation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends ViewPager {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                // Direction 0 moves forward; any other value moves back. Both wrap around.
                int step = autoCycleDirection == 0 ? 1 : -1;
                setCurrentItem((getCurrentItem() + step + count) % count);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // The dots switch colour without animation.
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        // Pages slide in ViewPager's own plain way.
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        float gap = 14 * density;
        // The canvas scrolls with the pages, so the dots are placed from getScrollX().
        float x = getScrollX() + (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 12 * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * gap, y, 4 * density, paint);
        }
    }

    // A ViewPager alone measures no height under wrap_content: take the tallest page's.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }
}
