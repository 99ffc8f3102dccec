/*
 * Shows full-size images in a swipeable pager, opened at the position passed in the intent.
 * getbundle reads the image list and start index from the extras. If they are absent, the list
 * stays empty and no adapter is set. The page listener shows or hides the previous and next arrows
 * for the current page, and the arrow buttons step the pager by one page.
 */
package com.selbebex.asianlifts.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.ZoomPagerAdapter;
import com.selbebex.asianlifts.modal.ImageList;
import com.selbebex.asianlifts.modal.ImageUrls;
import com.selbebex.asianlifts.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends BaseActivity {
   private  ViewPager viewPager;
    private ZoomPagerAdapter pagerAdapter;
    /**
     * Start page index from the intent. It is 0 when the extra is missing.
     */
    private int postion;
    private ImageUrls imageUrls;
    private ImageView nextbutton;
    private ImageView previousbutton;
    private List<ImageList> imageList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        hideToolbar();
        previousbutton = findViewById(R.id.prev_button);
        nextbutton = findViewById(R.id.next_button);
        viewPager = findViewById(R.id.CarDetailsViewpager);
        getbundle();

        // Without images the pager gets no adapter, and the arrows keep their layout visibility.
        if(imageList!=null && imageList.size()>0) {
            pagerAdapter = new ZoomPagerAdapter(this, imageList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(postion);
        }

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Position is the page at the left of the current scroll. With 3 images:
                        // page 0 hides previous, page 2 hides next, page 1 shows both. With a
                        // single image, page 0 is also the last page, and this branch hides both
                        // arrows.
                        if(position==0){
                            previousbutton.setVisibility(View.INVISIBLE);
                            if(imageList.size()>1)
                                nextbutton.setVisibility(View.VISIBLE);
                            else
                                nextbutton.setVisibility(View.INVISIBLE);
                        } else if(position == (imageList.size() - 1)){
                            previousbutton.setVisibility(View.VISIBLE);
                            nextbutton.setVisibility(View.INVISIBLE);
                        }
                        else {
                            previousbutton.setVisibility(View.VISIBLE);
                            nextbutton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        previousbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps indexes outside 0..count-1, so stepping past either end leaves
                // the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });

        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });
    }

    private void getbundle() {
        Bundle extras=getIntent().getExtras();

        // The image list and the start position are read together, only when the image extra is
        // present.
        if(extras != null && extras.containsKey(AppConstant.FULLSIZE_IMAGE_EXTRA)){
            imageUrls = (ImageUrls) extras.getSerializable(AppConstant.FULLSIZE_IMAGE_EXTRA);
            postion = extras.getInt(AppConstant.FULLSIZE_IMAGE_POSITION);
            imageList = imageUrls.getImageList();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // From Lollipop on, the shared-element return transition is allowed to play before the
        // activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportFinishAfterTransition();
        } else {
            finish();
        }

    }
}
