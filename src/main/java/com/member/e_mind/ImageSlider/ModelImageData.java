package com.member.e_mind.ImageSlider;

/**
 * One page of the image slider: a caption and a drawable id.
 */
public class ModelImageData {
    private String description;
    private int image;

    public ModelImageData(String description, int image) {
        this.description = description;
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
