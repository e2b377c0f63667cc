/*
 * Supplies each banner Slider on the dashboard with two fixed slides, binding banner2 at position
 * 0 and banner3 at position 1.
 */
package com.member.e_mind.dashboard;

import com.member.e_mind.R;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

class MainSliderAdapter extends SliderAdapter {
    private Integer[] images = {R.drawable.slider1, R.drawable.banner2, R.drawable.banner3};

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        switch (position){
            case 0:
                viewHolder.bindImageSlide(R.drawable.banner2);
                break;
            case 1:
                viewHolder.bindImageSlide(R.drawable.banner3);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases in onBindImageSlide(); a larger count would leave the extra
        // positions unbound.
        return 2;
    }
}
