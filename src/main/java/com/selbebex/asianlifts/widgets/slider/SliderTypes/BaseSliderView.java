package com.selbebex.asianlifts.widgets.slider.SliderTypes;

/**
 * A slide of a slider; only its click callback is used in this app.
 */
public class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
