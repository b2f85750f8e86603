/*
 * Finishes a logout once the server answers: it hides the activity's progress indicator, clears
 * the stored login for the application's shop id, sets ModuleLocator.currentShop to null, and then
 * tells the listener. The response body itself is never read.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class LogoutListener implements Response.Listener<String> {
	final Context context;
	final FailureCallback listener;
	
	LogoutListener(Context context, FailureCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onResponse(String response) {
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		
		MyApplication application = (MyApplication) context.getApplicationContext();
		LoginStore.clearLogin(context, application.shopId);
		ModuleLocator.currentShop = null;
		
		if (listener != null) {
			// onError with a null error is how this listener reports that logout went through.
			listener.onError(null);
		}
	}
}
