/*
 * A base support fragment that keeps shared screen state and helpers. In onCreate it fetches the
 * application object and its analytics tracker, and it prepares a loading dialog whose cancel
 * hides the dialog and finishes the activity. Subclasses toggle that dialog with showProgress,
 * open alert, warning, retry and re-login dialogs, and report screens and events. Reports are sent
 * only when currencyInfo.analyticsEnabled is 1. The retry dialog calls refresh(null), which is
 * empty here, so Retry has an effect only where a subclass overrides it.
 */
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

public class BaseFragment extends Fragment {
	protected String tag = BaseFragment.class.getSimpleName();
	protected boolean isWaiting = false, isLoaded = false, isRefreshing = false, isEnabled = false;
	public View rootView;
	protected LinearLayout contentLayout;
	protected com.google.android.gms.analytics.Tracker analytics;
    protected ProgressDialog loadingDialog;
    public MyApplication app;
    
    protected void setRootBackground() {
    	// Only a view with the id rootLayout gets the tiled background; a layout without one is
    	// left unchanged.
    	View rootLayout = rootView.findViewById(R.id.rootLayout);
		if (rootLayout != null) {
			BitmapDrawable bgBitmap = new BitmapDrawable(getResources(), this.app.backgroundBitmap);
			bgBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// If setBackground throws an Exception, the same drawable is applied through
			// setBackgroundDrawable instead.
			try {
				rootLayout.setBackground(bgBitmap);
			} catch (Exception e) {
				rootLayout.setBackgroundDrawable(bgBitmap);
			}
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Needs the fragment to be attached, because getActivity() supplies the application; every
		// tracking helper reads the app and analytics fields set here.
		this.app = (MyApplication) getActivity().getApplication();
		this.analytics = app.getTracker();
        
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setTitle(R.string.loading);
        loadingDialog.setMessage(getString(R.string.wait_a_sec));
        // Touches outside the dialog do not cancel it, but a cancel by other means still finishes
        // the activity through the listener below.
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog runs FinishOnCancelListener, which hides it and calls
        // finish() on getActivity().
        loadingDialog.setOnCancelListener(new FinishOnCancelListener(this));
    }

	public void refresh(View view) {
	}
	
	public void showAlert(String title, String message) {
		new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show();
	}
	
	public void showWarning(String message) {
		new AlertDialog.Builder(getActivity())
        .setTitle(R.string.warning)
        .setMessage(message)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {					
            }
        })
        .show();
	}
	
	public void showConfirmDialog(String message) {
		// The stored login and the current shop are cleared before the dialog appears, so they are
		// gone even if the user presses Cancel; OK opens the member screen.
		LoginStore.clearLogin(getContext(), app.shopId);
		com.garronia.module.ModuleLocator.currentShop = null;
        
		new AlertDialog.Builder(getContext())
        .setMessage(message)
        .setPositiveButton(R.string.ok, new OpenMemberClickListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
	}
	
	public void showRetryDialog(String title, String message) {
		new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.retry, new RetryClickListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
	}
    
	
	public void showProgress(boolean isWait) {	
		// The isShowing checks make repeated calls with the same flag harmless, and any exception
		// from showing or dismissing is printed rather than thrown.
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
		// Nothing is sent unless the shop has analytics enabled.
		if (app.currencyInfo.analyticsEnabled == 1) {
			// Tracking type 1 sends the screen name unchanged; any other type prefixes it with
			// currencyInfo.name, so "Cart" becomes "<name> - Cart".
			if (app.currencyInfo.trackingType == 1) {
				analytics.setScreenName(screenName);
			}
			else {
				analytics.setScreenName(app.currencyInfo.name + " - " + screenName);
			}
			analytics.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	public void trackEvent(String category, String action, String label) {
		if (app.currencyInfo.analyticsEnabled == 1) {
			// The action is sent as the event category and the label as the event action; type 1
			// sends them unchanged, and other types prefix the category with currencyInfo.name.
			if (app.currencyInfo.trackingType == 1) {
				analytics.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
													 .setCategory(action)    		
													 .setAction(label)	
													 .build());
			}
			else {
				analytics.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
													 .setCategory(app.currencyInfo.name + " - " + action)    		
													 .setAction(label)	
													 .build());
			}
		}	
	}
}
