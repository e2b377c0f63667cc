package com.member.e_mind.dashboard;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Picasso. Picasso.get() finds the context through
 * Picasso's own provider, so the one given here is not kept.
 */
public class PicassoImageLoadingService implements ImageLoadingService {
    public PicassoImageLoadingService(Context context) {
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).into(imageView);
    }
}
