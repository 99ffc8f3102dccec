/*
 * Lists Product entries as cards with a remote image and a name, and opens the zoom screen with
 * that product's image when a card is tapped. The constructor stores the list, builds one
 * ImageLoader shared by all cards and records the screen size. Binding sizes the card and its
 * image, loads or replaces the picture, sets the click and then the name. Unlike the gallery, the
 * zoom screen receives a one-item list and no position extra.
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
import com.selbebex.asianlifts.activity.ZoomImageActivity;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.modal.ImageList;
import com.selbebex.asianlifts.modal.ImageUrls;
import com.selbebex.asianlifts.modal.Product;
import com.selbebex.asianlifts.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private Activity activity;
    private List<Product> productList;

    private ImageLoader imageLoader;


    private int height;
    private int width;

    public ProductAdapter(Activity activity, List<Product> productList) {
        this.activity = activity;
        this.productList = productList;

        imageLoader = new ImageLoader(activity,R.drawable.loading_image,R.drawable.no_image);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_product, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter so the RecyclerView
     * re-reads the count and items.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {


        final Product product = productList.get(position);


        // The card takes under half the screen width and the image under a third of its height; on
        // a 1080 x 1920 screen, 1080 / 2.2 = 490.9 becomes 490 and 1920 / 3.2 gives 600 pixels.
        Double imageWidth = width / 2.2;
        final Double imageHeight = height / 3.2;

        holder.productLayout.getLayoutParams().width = imageWidth.intValue();
        holder.productImageView.getLayoutParams().height = imageHeight.intValue();


        // A null image name shows no_image at once; otherwise the name is appended to the base
        // image URL.
        if (product.getProductImage() != null) {
            String url = Utils.getBaseImageUrl(activity) + product.getProductImage();
            imageLoader.displayImage(url, holder.productImageView);

        } else {
            holder.productImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_image));
        }

        holder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Wraps the product image in a one-element list inside ImageUrls, the same extra
                // type the gallery passes; a null image name is passed through as is.
                ImageList image = new ImageList();
                image.setImageName(product.getProductImage());
                List<ImageList> imageItems = new ArrayList<ImageList>();
                imageItems.add(image);
                ImageUrls imageUrls = new ImageUrls();
                imageUrls.setImageList(imageItems);

                Intent detailPage = new Intent(activity, ZoomImageActivity.class);
                detailPage.putExtra(AppConstant.FULLSIZE_IMAGE_EXTRA, imageUrls);
                activity.startActivity(detailPage);
            }
        });

        holder.productTextView.setText(product.getProductName());

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImageView;
        private TextView productTextView;
        private CardView productLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.productImageView);
            productTextView = itemView.findViewById(R.id.productTextView);
            productLayout = itemView.findViewById(R.id.productLayout);

        }
    }
}
