/*
 * Feeds an auto image slider: each page is inflated from one layout and shows an item's
 * description in white size-16 text over its image, loaded by Glide, and a tap toasts the page's
 * position. The adapter keeps the list reference it is given. As a result, renewItems, addItem and
 * deleteItem change what getCount and onBindViewHolder read, and each then asks the slider to
 * redraw every page.
 */
package com.member.e_mind.ImageSlider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.member.e_mind.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends
        SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    private List<ModelImageData> modelImageData;

    public SliderAdapterExample(Context context , List<ModelImageData> modelImageData ){
        this.context = context;
        this.modelImageData = modelImageData;
    }

    public void renewItems(List<ModelImageData> sliderItems) {
        this.modelImageData = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so position must be from 0 to size minus one or the list throws. The list
     * passed in must also allow removal.
     */
    public void deleteItem(int position) {
        this.modelImageData.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(ModelImageData sliderItem) {
        this.modelImageData.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_slider_layout, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // This local has the field's name and hides it, so the field is reached here only through
        // this.
        ModelImageData modelImageData = this.modelImageData.get(position);

        viewHolder.textViewDescription.setText(modelImageData.getDescription());
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

        Glide.with(viewHolder.itemView)
                .load(modelImageData.getImage())
                .fitCenter()
                .into(viewHolder.imageViewBackground);

        // The lambda captures position at bind time, so the toast reports the index this page was
        // last bound at.
        viewHolder.itemView.setOnClickListener(view -> {
            Toast.makeText(context, "This is item in position " + position, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return modelImageData.size();
    }

    /**
     * Finds the page's views once, when the page is created, so each bind reuses them without
     * searching the layout again.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;


        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
