// Stands in for ss.com.bannerslider.ImageLoadingService (banner slider library, not served by any
// reachable registry): how a Slider loads a slide's image into its ImageView.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);
}
