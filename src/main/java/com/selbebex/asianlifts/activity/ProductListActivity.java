/*
 * Shows products in a two-column grid, loaded page by page from the server. onCreate asks for page
 * 1 with the progress dialog. Each scroll that brings the last item into view calls
 * loadNextListProduct, which asks for currentPageNumber only while no request is running and pages
 * remain. A successful response adds its products to productList, stores the page count, and
 * through updateUi moves currentPageNumber on. isService keeps one request at a time, and
 * isFirstPage tells the shared callbacks whether to reset the list and whether to report a
 * failure.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.framework.utils.DeviceManager;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.ProductAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.Product;
import com.selbebex.asianlifts.modal.ProductListResponse;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {
    private RecyclerView productRecyclerView;
    private ProductAdapter productAdapter;
    private TextView noResultFound;
    private Context context;
    private boolean isService = false;
    /**
     * Next page to request. It starts at 1 and only updateUi increments it, so a failed page is
     * asked for again on the next scroll.
     */
    private int currentPageNumber = 1;
    private GridLayoutManager layoutManager;
    /**
     * Stays 0 until the first successful response, and while it is 0 loadNextListProduct will not
     * load more pages.
     */
    private int totalPageCount;
    /**
     * Stored on the activity so the response callbacks can read it through
     * ProductListActivity.this.
     */
    private boolean isFirstPage = false;
    /**
     * Holds the products of every page loaded so far, in order, and is handed to the adapter.
     */
    private List<Product> productList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productlist);
        setTitle(getString(R.string.productlistTitle));
        initializeViews();
        context = this;
        layoutManager = new GridLayoutManager(this, 2);
        productRecyclerView.setLayoutManager(layoutManager);
        // 15 pixels of spacing, laid out by SpaceItemDecoration below.
        productRecyclerView.addItemDecoration(new SpaceItemDecoration(15));

        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // The end of the list is in view when visible children plus the first visible
                // position reach the item count. For example, 20 items with the first visible at
                // 14 and 6 visible gives 20, so the next page is requested.
                int pastItemCount = visibleItemCount + pastVisibleItems;
                loadNextListProduct(totalItemCount, pastItemCount);
            }
        });
        // The first page is the only one that shows the progress dialog.
        getProductList(currentPageNumber, true);
    }


    private void initializeViews() {
        productRecyclerView = findViewById(R.id.productRecyclerView);
        noResultFound=findViewById(R.id.noResultFound);
    }

    /**
     * Runs on every scroll event, but acts only when the last item is in view. When offline it
     * returns silently. It also returns while a request is running, before the page count is
     * known, or once all pages are loaded: with totalPageCount 3, three successes leave
     * currentPageNumber at 4, which is past 3.
     */
    public void loadNextListProduct(int totalItemCount, int pastItemCount) {
        if (pastItemCount == totalItemCount) {
            if (DeviceManager.isDeviceOffline(this) ) {
                return;
            }
            if (isService || totalPageCount == 0 || currentPageNumber > totalPageCount) {
                return;
            }
            getProductList(currentPageNumber, false);

        }
    }

    private void getProductList(int currentPageNumber, boolean isFirstPage) {
        // When offline the grid is hidden and the no-connection message shown, for later pages as
        // well as the first.
        if (DeviceManager.isDeviceOffline(context)) {
            productRecyclerView.setVisibility(View.GONE);
            noResultFound.setVisibility(View.VISIBLE);
            noResultFound.setText(getString(R.string.title_of_data_message));
        }else{
            RequestParams params = new RequestParams();
            params.put("page_no", String.valueOf(currentPageNumber));
            this.isFirstPage=isFirstPage;
            if (!isService) {
                isService = true;
                // Later pages load without the dialog, but both callbacks still send 102.
                if(isFirstPage) {
                    // 101 shows the progress dialog, 102 hides it
                    mainCategoryHandler.sendEmptyMessage(101);
                }
                ServiceManager.getProductList(context, params, new ServiceResponseListener<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse productListResponse) {
                        isService = false;
                        mainCategoryHandler.sendEmptyMessage(102);
                        // A null or error response, or one with no products, hides the grid and
                        // shows no_product_found, even when earlier pages were already shown.
                        if (productListResponse != null && !productListResponse.isError() && productListResponse.getProductList().size() > 0) {
                            noResultFound.setVisibility(View.GONE);
                            productRecyclerView.setVisibility(View.VISIBLE);
                            // For page 1 the old adapter and list are dropped, so updateUi builds
                            // a new adapter.
                            if (ProductListActivity.this.isFirstPage) {
                                productAdapter = null;
                                productList.clear();
                            }
                            productList.addAll(productListResponse.getProductList());
                            // totalPageCount holds page_count, which loadNextListProduct compares
                            // with currentPageNumber.
                            totalPageCount=productListResponse.getPage_count();
                            updateUi();
                        }else {
                            noResultFound.setVisibility(View.VISIBLE);
                            productRecyclerView.setVisibility(View.GONE);
                            noResultFound.setText(getString(R.string.no_product_found));
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable, String errMsg) {
                        isService = false;
                        mainCategoryHandler.sendEmptyMessage(102);
                        // A failed later page keeps the loaded products, so a scroll can retry it.
                        if (ProductListActivity.this.isFirstPage) {
                            productRecyclerView.setVisibility(View.GONE);
                            noResultFound.setVisibility(View.VISIBLE);
                            noResultFound.setText(getString(R.string.server_unavailable));
                        }
                    }
                });
            }
        }

    }

    /**
     * Creates the adapter the first time and otherwise hands it the grown list and refreshes
     * everything. It then advances currentPageNumber, which happens only after a successful,
     * non-empty page.
     */
    private void updateUi() {
        if(productAdapter==null){
            productAdapter = new ProductAdapter(this, productList);
            productRecyclerView.setAdapter(productAdapter);
        }else{
            productAdapter.setProductList(productList);
            productAdapter.notifyDataSetChanged();
        }
        currentPageNumber++;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the gaps around each grid cell. The left column (even positions) gets no left gap and a
     * full right gap. The right column (odd positions) gets half the space on the left and none on
     * the right. The top row gets no top gap, and no cell gets a bottom gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = this.space;
            rect.right = this.space;
            rect.bottom = 0;
            rect.top = this.space;
            if (recyclerView.getChildLayoutPosition(view) == 0 || recyclerView.getChildLayoutPosition(view) == 1) {
                rect.top = 0;
            }
            // With a space of 15, position 0 gets left 0, right 15 and top 0; position 3 gets left
            // 7 (integer half of 15), right 0 and top 15.
            if (recyclerView.getChildLayoutPosition(view) % 2 == 0) {
                rect.left = 0;
                rect.right = this.space;
            } else {
                rect.left = this.space / 2;
                rect.right =0;
            }

        }
    }
}
