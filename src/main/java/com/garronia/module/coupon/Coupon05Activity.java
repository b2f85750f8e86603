/*
 * Lists coupons under three tabs of a segmented menu (available coupons, the user's coupons and
 * used history), and lets the user scan a code to receive a coupon. applyBackgrounds looks up the
 * views and then checks the starting tab. That check fires MenuCheckedListener, which makes the
 * first load. Scrolling to the bottom of a paged tab calls refresh, which sends the request for
 * the checked tab. The helper listeners and callbacks read and write this activity's
 * package-visible fields directly, so the list, page and loading fields are state they share. A
 * scan started by getCouponAction comes back through onActivityResult and is sent as a receive
 * request.
 */
package com.garronia.module.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Coupon;
import com.garronia.module.ModuleLocator;
import com.garronia.module.member.Member01Activity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CouponResultView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own scroll listener; applyBackgrounds registers it on the list view.
 */
public class Coupon05Activity extends AbstractActivity implements AbsListView.OnScrollListener {

    CouponListAdapter adapter;
    /**
     * Passed with every Coupon request this activity makes.
     */
    protected String simpleName = Coupon05Activity.class.getSimpleName();
    List<Coupon> coupons = new ArrayList<>();
    List<Coupon> myCoupons = new ArrayList<>();
    List<Coupon> historyCoupons = new ArrayList<>();
    /**
     * Page indexes sent with the my-coupons and history requests; every reset in this file sets
     * them back to 0 along with an empty list.
     */
    int myCouponPage = 0;
    int historyPage = 0;
    /**
     * Read by onScroll to decide whether reaching the bottom fetches another page; within this
     * file they are only ever set to false.
     */
    boolean myCouponsHasMore = false;
    boolean historyHasMore = false;
    /**
     * Taken from the default_mycoupon extra in onCreate; it picks which tab applyBackgrounds
     * checks first.
     */
    private boolean defaultMyCoupon = false;

    /**
     * Per-tab guards against overlapping requests: each load method sets its flag and returns
     * early while the flag is set, and none of them clears it.
     */
    boolean loadingCoupons = false;
    boolean loadingMyCoupons = false;
    boolean loadingHistory = false;

    private ListView listView;
    SegmentedGroup menuGroup;
    View couponLayout;
    TextView loadingStatus;
    View resultContainer;
    private CouponResultView resultView;
    private View menuView;

    /**
     * Empties the user's coupon list and resets its paging, so switching to My Coupons makes
     * MenuCheckedListener fetch it again from page 0, then shows the result overlay for the
     * received coupon.
     */
    void showCouponResult(Coupon coupon) {
        myCouponPage = 0;
        myCouponsHasMore = false;
        myCoupons = new ArrayList<>();
        resultContainer.setVisibility(View.VISIBLE);
        resultView.setCoupon(coupon);
    }


    /**
     * CouponFetchCallback handles the reply to this receive request.
     */
    private void redeemCoupon(final String code) {
        Coupon.receiveCoupon(Coupon05Activity.this, code, simpleName, new CouponFetchCallback(this));
    }

    /**
     * The available-coupons request takes no page argument and always shows the loading text.
     */
    final void loadCoupons() {
        if (!loadingCoupons) {
            loadingCoupons = true;
            loadingStatus.setText(R.string.loading);

            Coupon.fetchCoupon(Coupon05Activity.this, simpleName, new CouponListLoadCallback(this));
        }
    }

    final void loadMyCoupons() {
        if (!loadingMyCoupons) {
            loadingMyCoupons = true;
            // The loading text appears only while the list is empty; when a further page is
            // appended, the rows already shown stay on screen.
            if (myCoupons == null || myCoupons.size() <= 0) {
                loadingStatus.setText(R.string.loading);
            }
            // The second argument is the only difference from the request in loadHistory: it is 1
            // here and 0 there.
            Coupon.myCoupons(Coupon05Activity.this, 1, myCouponPage, simpleName, new MyCouponsLoadCallback(this));
        }
    }

    final void loadHistory() {
        if (!loadingHistory) {
            loadingHistory = true;
            if (historyCoupons == null || historyCoupons.size() <= 0) {
                loadingStatus.setText(R.string.loading);
            }
            Coupon.myCoupons(Coupon05Activity.this, 0, historyPage, simpleName, new HistoryLoadCallback(this));
        }
    }

    /**
     * Does nothing while the result overlay is visible, so a scan cannot start over it. Without a
     * current shop, the user is sent to Member01Activity instead of the scanner.
     */
    public void getCouponAction(View view) {
        if (resultContainer.getVisibility() != View.VISIBLE) {
            if (ModuleLocator.currentShop == null) {
                Intent intent = new Intent(Coupon05Activity.this, Member01Activity.class);
                startActivity(intent);
            } else {
                // The scan result returns through onActivityResult under the integrator's own
                // request code, which falls into the last branch there.
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
                integrator.initiateScan();
            }
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        // Every field the listeners use is looked up before the starting tab is checked at the
        // end, because checking fires MenuCheckedListener, which touches loadingStatus,
        // couponLayout and adapter.
        couponLayout = findViewById(R.id.layoutGet);
        menuView = findViewById(R.id.viewMenu);
        loadingStatus = (TextView) findViewById(R.id.lblCouponLoadingStatus);
        menuGroup = (SegmentedGroup) findViewById(R.id.segmentedMenu);
        menuGroup.setTintColor(Color.parseColor("#820000"));
        Typeface customFont = Typeface.createFromAsset(this.getAssets(), "NotoSansThai-Bold.ttf");
        loadingStatus.setTypeface(customFont);
        ((RadioButton) findViewById(R.id.menuCoupon)).setTypeface(customFont);
        ((RadioButton) findViewById(R.id.menuMyCoupon)).setTypeface(customFont);
        ((RadioButton) findViewById(R.id.menuHistory)).setTypeface(customFont);
        ((Button) findViewById(R.id.btnGetCoupon)).setTypeface(customFont);
        menuGroup.setOnCheckedChangeListener(new MenuCheckedListener(this));

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnScrollListener(this);

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        resultContainer = findViewById(R.id.couponResultContainer);
        resultView = (CouponResultView) findViewById(R.id.couponResultView);
        resultView.setOnCouponResultListener(new CouponResultHandler(this));
        // The overlay starts hidden; getCouponAction reads its visibility to block scanning.
        resultContainer.setVisibility(View.GONE);

        adapter = new CouponListAdapter(this, Coupon05Activity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));

        // onResume applies the same shop-based visibility again and also toggles couponLayout.
        if (ModuleLocator.currentShop == null) {
            menuView.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.VISIBLE);
        }

        // Checking a tab here triggers the first load of that tab's list.
        if (defaultMyCoupon) {
            menuGroup.check(R.id.menuMyCoupon);
        } else {
            menuGroup.check(R.id.menuCoupon);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2000 with RESULT_OK empties both of the user's lists and switches to History, so
        // MenuCheckedListener reloads it from page 0; My Coupons reloads the next time it is
        // selected.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                myCouponPage = 0;
                historyPage = 0;
                myCouponsHasMore = false;
                historyHasMore = false;
                myCoupons = new ArrayList<>();
                historyCoupons = new ArrayList<>();
                menuGroup.check(R.id.menuHistory);
            }
        } else if (requestCode == 3000) {
            // For request 3000, only result code 1000 carries a coupon, read from the coupon
            // parcelable extra.
            if (resultCode == 1000) {
                showCouponResult((Coupon) intent.getParcelableExtra("coupon"));
            }
        } else {
            // Any other request code is passed to parseActivityResult, and the scanned text is
            // received as a coupon code.
            if (resultCode == RESULT_OK) {
                com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                redeemCoupon(scanResult.getContents());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_coupon);
        // The extras bundle supplies layout_code and layout_name; default_mycoupon falls back to
        // false.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        defaultMyCoupon = getIntent().getExtras().getBoolean("default_mycoupon", false);
        // All view setup is skipped when the inherited redirected flag is set.
        if (!redirected) {
            setHeaderTitle(appTitle);
            applyBackgrounds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter stays null if applyBackgrounds never ran.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded by the same flag as onCreate, because couponLayout is only assigned in
        // applyBackgrounds.
        if (!redirected) {
            // With a current shop, the get-coupon panel is hidden and the tab menu shown; without
            // one it is the reverse, which matches getCouponAction sending the user to
            // Member01Activity.
            if (ModuleLocator.currentShop != null) {
                couponLayout.setVisibility(View.GONE);
                if (menuView != null) {
                    menuView.setVisibility(View.VISIBLE);
                }
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                if (menuView != null) {
                    menuView.setVisibility(View.GONE);
                }
            }
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging applies only to My Coupons and History, and only while that tab's has-more flag
        // is set.
        if (menuGroup.getCheckedRadioButtonId() != R.id.menuCoupon) {
            boolean canLoadMore = false;
            if (menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
                canLoadMore = myCouponsHasMore;
            } else if (menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
                canLoadMore = historyHasMore;
            }
            // The sum is 0 for an empty list. Otherwise the last row is in view when the sum
            // equals the total: first visible 10 with 5 visible and 15 rows gives 15 == 15, so a
            // load is requested unless one is running or hasShopId is set.
            if (firstVisibleItem + visibleItemCount != 0 && canLoadMore) {
                if (menuGroup.getCheckedRadioButtonId() == R.id.menuCoupon) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingCoupons && !hasShopId) {
                        refresh(null);
                    }
                } else if (menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingMyCoupons && !hasShopId) {
                        refresh(null);
                    }
                } else if (menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingHistory && !hasShopId) {
                        refresh(null);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Dispatches to the loader of the checked tab; onScroll calls it with null, and the view
     * argument is not read.
     */
    @Override
    public void refresh(View view) {
        if (menuGroup.getCheckedRadioButtonId() == R.id.menuCoupon) {
            loadCoupons();
        } else if (menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
            loadMyCoupons();
        } else if (menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
            loadHistory();
        }
    }


}
