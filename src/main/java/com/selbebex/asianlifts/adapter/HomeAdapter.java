/*
 * Fills a home grid of tiles from two parallel resource arrays, one of titles and one of
 * drawables, and opens a different screen when a tile is tapped. The constructor reads both arrays
 * and the screen size once. onBindViewHolder sizes each tile from that size, sets its title and
 * image by position, and attaches a click listener that switches on that same position. The item
 * count comes from the title array alone, so the drawable array needs at least as many entries, in
 * the same order as the switch cases.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.activity.AboutActivity;
import com.selbebex.asianlifts.activity.AmcActivity;
import com.selbebex.asianlifts.activity.ContactActivity;
import com.selbebex.asianlifts.activity.EnquiryActivity;
import com.selbebex.asianlifts.activity.ImageCategoryListActivity;
import com.selbebex.asianlifts.activity.ModernActivity;
import com.selbebex.asianlifts.activity.NewLiftActivity;
import com.selbebex.asianlifts.activity.OfferActivity;
import com.selbebex.asianlifts.activity.ProductListActivity;
import com.selbebex.asianlifts.activity.SupportActivity2;
import com.selbebex.asianlifts.activity.SupportActivity3;
import com.selbebex.asianlifts.activity.VideoGalleryActivity;
import com.selbebex.asianlifts.utils.AppUtils;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    private Activity activity;
    /**
     * Parallel to titleArray: entry i is the image for tile i.
     */
    private TypedArray drawableArray;
    private TypedArray titleArray;
    private int height;
    private int width;


    public HomeAdapter(Activity activity) {
        this.activity = activity;
        drawableArray = activity.getResources().obtainTypedArray(R.array.homeDrawableList);
        titleArray = activity.getResources().obtainTypedArray(R.array.homeSTRList);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen size in pixels, read once at construction; every later bind uses these same
        // values.
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_service, parent, false);
        return new HomeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        // Tiles take just under half the screen width and about two sevenths of its height; on a
        // 1080 x 1920 screen, 1080 / 2.17 = 497.7 truncates to 497 and 1920 / 3.5 = 548.6
        // truncates to 548 pixels.
        Double imageWidth = width / 2.17;
        final Double imageHeight = height / 3.5;
        holder.serviceRL.getLayoutParams().width = imageWidth.intValue();
        holder.serviceRL.getLayoutParams().height = imageHeight.intValue();


        holder.nameTextView.setText(titleArray.getString(position));
        // getResourceId returns -1 when the entry at this position is missing or is not a
        // resource.
        holder.imageView.setImageResource(drawableArray.getResourceId(position, -1));

        holder.serviceRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position the tile was bound with picks the target screen, so the case
                // numbers must match the order of homeSTRList; a position outside 0 to 10 matches
                // no case and opens nothing.
                switch (position) {
                    case 0:
                        activity.startActivity(new Intent(activity, NewLiftActivity.class));

                        break;
                    case 1:
                        activity.startActivity(new Intent(activity, AboutActivity.class));

                        break;
                    case 2:
                        activity.startActivity(new Intent(activity, AmcActivity.class));

                        break;

                    case 3:
                        activity.startActivity(new Intent(activity, ContactActivity.class));

                        break;
                    case 4:
                        activity.startActivity(new Intent(activity, ModernActivity.class));

                        break;
                    case 5:
                        activity.startActivity(new Intent(activity, ImageCategoryListActivity.class));

                        break;
                    case 6:
                        activity.startActivity(new Intent(activity, OfferActivity.class));

                        break;
                    case 7:
                        activity.startActivity(new Intent(activity, ProductListActivity.class));

                        break;
                    case 8:
                        // Tile 8 opens SupportActivity2 when AppUtils.isAuthenticatedUserInfo
                        // returns true for the application, and SupportActivity3 otherwise; the
                        // check runs at tap time, not at bind time.
                        if (AppUtils.isAuthenticatedUserInfo(activity.getApplication())) {
                            activity.startActivity(new Intent(activity, SupportActivity2.class));

                        } else {

                            activity.startActivity(new Intent(activity, SupportActivity3.class));
                        }
                        break;
                    case 9:
                        activity.startActivity(new Intent(activity, VideoGalleryActivity.class));

                        break;
                    case 10:
                        activity.startActivity(new Intent(activity, EnquiryActivity.class));

                        break;

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return titleArray.length();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameTextView;
        private FrameLayout serviceRL;

        /**
         * Looks up the icon, the title and the tile container whose size and click listener
         * onBindViewHolder sets.
         */
        public HomeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

            nameTextView = itemView.findViewById(R.id.nameTextView);
            serviceRL = itemView.findViewById(R.id.homesevicelayout);

        }
    }
}
