// Stands in for ss.com.bannerslider.viewholder.ImageSlideViewHolder (banner slider library, not served
// by any reachable registry): one slide's ImageView, filled through the Slider's ImageLoadingService.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

public class ImageSlideViewHolder {
    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    public void bindImageSlide(int imageResource) {
        imageLoadingService.loadImage(imageResource, imageView);
    }
}
