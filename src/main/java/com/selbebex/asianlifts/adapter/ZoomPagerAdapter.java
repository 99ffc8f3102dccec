/*
 * Pages through a list of remote images, inflating a zoomable view for each page and loading its
 * picture through one shared ImageLoader. The pager asks instantiateItem for a page and
 * destroyItem when it drops one; the inflated view itself is returned as the page key, which is
 * why isViewFromObject compares by identity.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.framework.utils.Utils;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.modal.ImageList;
import com.selbebex.asianlifts.widgets.ImageZoom.ImageViewTouch;
import com.selbebex.asianlifts.widgets.ImageZoom.ImageViewTouchBase;

import java.util.List;

/**
 * One zoomable page per remote image.
 */
public class ZoomPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<ImageList> imageList;
    private ImageLoader imageLoader;

    public ZoomPagerAdapter(Activity activity, List<ImageList> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        // One loader serves every page, showing the loading drawable until a picture arrives and
        // the no-image drawable when a download fails.
        imageLoader = new ImageLoader(activity, R.drawable.loading_image, R.drawable.no_image);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_layout_zoom, container, false);
        ImageViewTouch imageView = view.findViewById(R.id.zoomImageView);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The full URL is the base image URL followed by the item's image name.
        imageLoader.displayImage(Utils.getBaseImageUrl(activity) + imageList.get(position).getImageName(), imageView);
        // The page must be added to the container here; destroyItem removes the same view later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
