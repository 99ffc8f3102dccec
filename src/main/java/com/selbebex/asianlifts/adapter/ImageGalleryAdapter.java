/*
 * Shows a list of ImageList entries as square gallery cells, loading each picture from a URL built
 * from the base image address and the entry's name, and opens a zoom screen on tap. The
 * constructor stores the list, creates one ImageLoader reused for every cell and records the
 * screen size. Binding sizes the cell, loads or substitutes the image and attaches the click. A
 * tap passes the whole current list and the tapped index, not just one image.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.framework.utils.Utils;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.activity.ZoomImageActivity;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.modal.ImageList;
import com.selbebex.asianlifts.modal.ImageUrls;
import com.selbebex.asianlifts.utils.AppConstant;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder> {
    private Activity activity;
    private List<ImageList> imageList;
    private ImageLoader imageLoader;

    private int height;
    private int width;

    public ImageGalleryAdapter(Activity activity, List<ImageList> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        imageLoader = new ImageLoader(activity,R.drawable.loading_image,R.drawable.no_image);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_gallery, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        final ImageList image = this.imageList.get(position);
        // Both sides use the width, so the cell is square at half the screen width; a 1080 pixel
        // wide screen gives 540 x 540.
        holder.imageLayout.getLayoutParams().width = width/2;
        holder.imageLayout.getLayoutParams().height = width/2;


        // A null name shows the no_image drawable directly instead of requesting a URL.
        if (image.getImageName() != null) {
            String url = Utils.getBaseImageUrl(activity) + image.getImageName();
            imageLoader.displayImage(url, holder.imageView);

        } else {
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_image));
        }

        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUrls imageUrls = new ImageUrls();
                // Reads the adapter's list at tap time, so a list set through setImageList after
                // binding is the one the zoom screen receives.
                imageUrls.setImageList(ImageGalleryAdapter.this.imageList);
                Intent detailPage = new Intent(activity, ZoomImageActivity.class);
                detailPage.putExtra(AppConstant.FULLSIZE_IMAGE_EXTRA, imageUrls);
                detailPage.putExtra(AppConstant.FULLSIZE_IMAGE_POSITION, position);
                activity.startActivity(detailPage);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Only swaps the reference; the RecyclerView is not told, so the caller must notify the
     * adapter for the new items to appear.
     */
    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView imageLayout;


        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.galleryImageView);
            imageLayout = itemView.findViewById(R.id.imageLayout);

        }
    }
}
