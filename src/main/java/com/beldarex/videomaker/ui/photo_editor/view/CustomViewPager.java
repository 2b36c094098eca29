/*
 * A ViewPager whose swiping can be turned off at runtime: while swipeDisabled is set, both touch
 * hooks return false, so drags never change the page.
 */
package com.beldarex.videomaker.ui.photo_editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {
    // When true, touch events are ignored so the pages cannot be swiped.
    public boolean swipeDisabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The flag is checked first, so while disabled the base class never sees the event at all.
        return !swipeDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeDisabled && super.onTouchEvent(ev);
    }
}
