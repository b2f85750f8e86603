package com.garronia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;

/**
 * Shared base for fragments: loading dialog, alert helpers and analytics gated by package level.
 */
public class BaseFragment extends Fragment {
	protected String tag = BaseFragment.class.getSimpleName();
	protected boolean isWaiting = false, isLoaded = false, isRefreshing = false, isEnabled = false;
	public View rootView;
	protected LinearLayout contentLayout;
	protected com.google.android.gms.analytics.p analytics;
    protected ProgressDialog loadingDialog;
    public MyApplication app;
    
    protected void setRootBackground() {
    	// Layouts without R.id.rootLayout are left unchanged.
    	View rootLayout = rootView.findViewById(R.id.rootLayout);
		if (rootLayout != null) {
			BitmapDrawable bgBitmap = new BitmapDrawable(k(), this.app.backgroundBitmap);
			// Tiles app.backgroundBitmap in both directions rather than stretching it.
			bgBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			try {
				rootLayout.setBackground(bgBitmap);
			} catch (Exception e) {
				// Used when setBackground throws.
				rootLayout.setBackgroundDrawable(bgBitmap);
			}
		}
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        
		// The application object must be a MyApplication.
		this.app = (MyApplication) j().getApplication();
		this.analytics = app.getTracker();
        
        loadingDialog = new ProgressDialog(j());
        loadingDialog.setTitle(R.string.loading);
        loadingDialog.setMessage(a(R.string.wait_a_sec));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog runs FinishOnCancelListener, which hides it and calls
        // finish() on j().
        loadingDialog.setOnCancelListener(new FinishOnCancelListener(this));
    }

	/**
	 * Empty by default. RetryClickListener calls this with a null view, so overrides must accept
	 * null.
	 */
	public void refresh(View view) {
	}
	
	public void showAlert(String title, String message) {
		new AlertDialog.Builder(j())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show();
	}
	
	public void showWarning(String message) {
		new AlertDialog.Builder(j())
        .setTitle(R.string.warning)
        .setMessage(message)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {					
            }
        })
        .show();
	}
	
	public void showConfirmDialog(String message) {
		// The stored login for app.shopId is cleared before the dialog shows, so it is gone
		// whether the user taps OK or Cancel.
		LoginStore.clearLogin(i(), app.shopId);
        
		new AlertDialog.Builder(i())
        .setMessage(message)
        .setPositiveButton(R.string.ok, new OpenMemberClickListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
	}
	
	public void showRetryDialog(String title, String message) {
		new AlertDialog.Builder(j())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.retry, new RetryClickListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
	}
    
	
	/**
	 * Showing or hiding twice is harmless, since each call checks isShowing first. Exceptions are
	 * printed and swallowed, so callers never see a failure.
	 */
	public void showProgress(boolean isWait) {	
		if (loadingDialog != null) {
			try{
				if (isWait) {
		        	if (!loadingDialog.isShowing()) loadingDialog.show();
		        }
		        else {
		        	if (loadingDialog.isShowing()) loadingDialog.dismiss();
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	
	public void trackScreen(String screenName) {
		// Nothing is sent below package level 8.
		if (app.currencyInfo.packageLevel >= 8) {
			// Mode 1 sends the screen name as given. Any other mode prefixes the currency name, so
			// "Shop" and "Home" become "Shop - Home".
			if (app.currencyInfo.trackingMode == 1) {
				analytics.a(screenName);
			}
			else {
				analytics.a(app.currencyInfo.name + " - " + screenName);
			}
			analytics.a(new com.google.android.gms.analytics.m().a());
		}
	}
	
	public void trackEvent(String category, String action, String label) {
		// Same level gate and prefix rule as trackScreen. The label is sent unchanged.
		if (app.currencyInfo.packageLevel >= 8) {
			if (app.currencyInfo.trackingMode == 1) {
				analytics.a(new com.google.android.gms.analytics.j()
													 .a(action)    		
													 .b(label)	
													 .a());
			}
			else {
				analytics.a(new com.google.android.gms.analytics.j()
													 .a(app.currencyInfo.name + " - " + action)    		
													 .b(label)	
													 .a());
			}
		}	
	}
}
