/*
 * Shows a row of lift images taken, in order, from the liftDrawableList resource array. The
 * constructor reads the array and the screen size once, and each bound card is set to a third of
 * the screen width before its image is set by position.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbebex.asianlifts.R;

public class LiftAdapter extends RecyclerView.Adapter<LiftAdapter.LiftViewHolder> {
    private Activity activity;

    private int height;
    private int width;
    private TypedArray drawableArray;

    public LiftAdapter(Activity activity) {
        this.activity = activity;
        drawableArray = activity.getResources().obtainTypedArray(R.array.liftDrawableList);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

    }

    @Override
    public LiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_lift, parent, false);
        return new LiftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LiftViewHolder holder, int position) {
        // Only the width is set, to one third of the screen: 1080 pixels gives 360. The height
        // stays as the layout defines it.
        holder.liftLayout.getLayoutParams().width = width / 3;
        // A missing or non-resource entry yields -1 as the resource id.
        holder.imageView.setImageResource(drawableArray.getResourceId(position, -1));

    }

    @Override
    public int getItemCount() {
        // The item count and the images both come from drawableArray, read with the same
        // position.
        return drawableArray.length();
    }

    public class LiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView liftLayout;

        public LiftViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            liftLayout = itemView.findViewById(R.id.liftLayout);

        }
    }
}
