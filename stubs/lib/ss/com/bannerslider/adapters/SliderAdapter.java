// Stands in for ss.com.bannerslider.adapters.SliderAdapter (banner slider library, not served by any
// reachable registry): says how many slides a Slider has and binds each one's image.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
