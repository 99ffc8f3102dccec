package com.selbebex.asianlifts.widgets.slider.Tricks;

/**
 * The slider's pager; only its page change callback is used in this app.
 */
public class ViewPagerEx {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
