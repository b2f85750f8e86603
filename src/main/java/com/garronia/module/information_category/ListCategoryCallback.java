package com.garronia.module.information_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.InformationCategory;
import com.garronia.model.InformationCategoryListCallback;

import java.util.List;

/**
 * Fills InformationCategory02Activity's list from a fetch. An error code equal to
 * app.warningCode gets a warning, and any other code gets a retry dialog.
 */
class ListCategoryCallback implements InformationCategoryListCallback {

    final InformationCategory02Activity activity;

    ListCategoryCallback(InformationCategory02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<InformationCategory> categories, ApiError apiError) {
        if(apiError == null){
            activity.hideFlagLayout();
            // Appends to the current contents. The activity's adapter must already be set.
            activity.categories.addAll(categories);
            activity.adapter.notifyDataSetChanged();
        } else {
            if(apiError.code.equals(activity.app.warningCode)){
                activity.showWarning(apiError.message);
            }else{
                activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
            }
        }
    }
}
