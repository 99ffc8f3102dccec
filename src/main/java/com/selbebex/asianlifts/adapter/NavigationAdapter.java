/*
 * Supplies the rows of a navigation list, each a title and an icon read by position from two
 * parallel resource arrays. The constructor picks which pair of arrays to use from
 * AppUtils.isAuthenticatedUserInfo, once. A change in that result after construction does not
 * change the rows until a new adapter is made. getView reuses row views through a ViewHolder
 * stored as the view's tag.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppUtils;

public class NavigationAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;
    private TypedArray drawableArray;
    private TypedArray navItemArray;
    /**
     * Shared across getView calls and overwritten on each one with the holder of the row being
     * built.
     */
    ViewHolder mViewHolder;
    OnNavigationRecyclerClickListener mCallbak;

    public interface OnNavigationRecyclerClickListener {
        public void onNavigationItemsClicked();
    }

    public NavigationAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // The two pairs may differ in length and order; getCount follows whichever title array is
        // chosen here.
        if (AppUtils.isAuthenticatedUserInfo(activity.getApplication())) {
            drawableArray = activity.getResources().obtainTypedArray(R.array.navDrawerImageDrawable);
            navItemArray = activity.getResources().obtainTypedArray(R.array.nav_drawer_items);
        } else {
            drawableArray = activity.getResources().obtainTypedArray(R.array.navDrawerImageDrawable1);
            navItemArray = activity.getResources().obtainTypedArray(R.array.nav_drawer_items1);

        }


    }

    @Override
    public int getCount() {
        return navItemArray.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and
        // given a fresh holder; otherwise the holder is read back from the view's tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_row, null);
            mViewHolder = new ViewHolder();
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvTitle = convertView.findViewById(R.id.rowText);
        mViewHolder.tvTitle.setText(navItemArray.getString(position));
        mViewHolder.ivIcon = convertView.findViewById(R.id.rowIcon);
        mViewHolder.ivIcon.setImageResource(drawableArray.getResourceId(position, -1));

        mViewHolder.rowLL = convertView.findViewById(R.id.navigation_rowLL);


        return convertView;
    }


    private class ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        LinearLayout rowLL;
    }


}
