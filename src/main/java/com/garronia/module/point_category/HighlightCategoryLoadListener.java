package com.garronia.module.point_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.PointItemCategory;
import com.garronia.model.PointItemCategoryListCallback;

import java.util.List;

/**
 * On success, appends the loaded categories to the highlight list and redraws it. On error, shows
 * a warning or a retry dialog.
 */
class HighlightCategoryLoadListener implements PointItemCategoryListCallback{

	final PointCategory03Activity activity;

	HighlightCategoryLoadListener(PointCategory03Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPointItemCategoryListResult(List<PointItemCategory> categories, ApiError error) {
		if(error == null) {
			activity.hideFlagLayout();
            activity.items.addAll(categories);
            activity.adapter.notifyDataSetChanged();
		}
		//show loading failed
		else
		{
			// Codes equal to the app's warningCode get only a warning. Any other code offers a
			// retry.
			if(error.code.equals(activity.app.warningCode)) {
				//show warning
				activity.showWarning(error.message);
			}
			
			else{
				//show dialog to retry
				activity.showRetryDialog(activity.getString(R.string.error), error.message);
			}
		}
	}
}
