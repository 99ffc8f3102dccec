/*
 * Adapts a list of image categories to square cards in a RecyclerView. Each card shows the
 * category image, loaded through ImageLoader with loading and fallback drawables, and its name.
 * Tile size is computed from the screen width captured in the constructor. Tapping a card opens
 * ImageGalleryActivity, passing that category's id and name.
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
import android.widget.TextView;

import com.android.framework.utils.Utils;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.activity.ImageGalleryActivity;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.modal.ImageCategory;
import com.selbebex.asianlifts.utils.AppConstant;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private Activity activity;
    private List<ImageCategory> categoryList;
    private ImageLoader imageLoader;
    /**
     * Screen size in pixels, read once in the constructor. Only width is used for tile sizing.
     */
    private int height, width;
    public CategoryAdapter (Activity activity, List<ImageCategory> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
        imageLoader = new ImageLoader(activity, R.drawable.loading_image, R.drawable.no_image);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
    }
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_category, parent, false);
        return new CategoryViewHolder(view);
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final ImageCategory category = categoryList.get(position);
        // For example, a screen 1080 px wide gives 1080 / 2.2 = 490.9, truncated to 490 px per
        // side.
        Double tileSide = width / 2.2;
        holder.categoryImageView.getLayoutParams().width = tileSide.intValue();
        holder.categoryImageView.getLayoutParams().height = tileSide.intValue();
        // The label gets the same height as the image, so each card is square-aligned.
        holder.categoryTextView.getLayoutParams().height = tileSide.intValue();

        if (category.getCategoryImage() != null) {
            // The stored image path is relative and is appended to the base image URL.
            String categoryImageURL = Utils.getBaseImageUrl(activity) + category.getCategoryImage();
            imageLoader.displayImage(categoryImageURL, holder.categoryImageView);
        }
        else
            holder.categoryImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_image));
        // The trailing line break gives the label a second line, so short names take the same
        // height as two-line names.
        holder.categoryTextView.setText(category.getCategoryName() + " \n ");
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImageGalleryActivity.class);
                // The id is sent as a String, so the receiving screen has to read a String extra.
                intent.putExtra(AppConstant.GALLERY_CATEGORY_EXTRA, String.valueOf(category.getCategoryId()));
                intent.putExtra(AppConstant.GALLERY_CATEGORY_NAME_EXTRA, category.getCategoryName());
                activity.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return categoryList.size();
    }
    public void setCategoryList(List<ImageCategory> categoryList){
        // This only swaps the list reference. The caller must notify the adapter for rows to
        // refresh.
        this.categoryList = categoryList;
    }
    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        private ImageView categoryImageView;
        private TextView categoryTextView;
        private CardView categoryLayout;

        public CategoryViewHolder(View view){
            super(view);

            categoryImageView = view.findViewById(R.id.categoryImageView);
            categoryTextView = view.findViewById(R.id.categoryTextView);
            categoryLayout = view.findViewById(R.id.categoryLayout);
        }
    }
}
