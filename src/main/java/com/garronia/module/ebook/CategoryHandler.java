/*
 * Receives a category lookup result for EBookFeed01Activity. On success it stores the category,
 * tracks a screen titled with its name when that name is non-empty, and starts loading book pages.
 * On failure it shows an alert with the error message.
 */
package com.garronia.module.ebook;

import com.garronia.model.ApiError;
import com.garronia.model.EBookCategory;
import com.garronia.model.EBookCategoryCallback;

class CategoryHandler implements EBookCategoryCallback {

    final EBookFeed01Activity activity;

    CategoryHandler(EBookFeed01Activity ac) {
        activity = ac;
    }

    @Override
    public void onResult(EBookCategory category, ApiError error)
    {
        if(error == null)
        {
            activity.category = category;
            if(activity.category != null && activity.category.name != null && !activity.category.name.equals(""))
            {
                String title = "EBook Category - "+activity.category.name;
                activity.trackScreen(title);
            }
            activity.loadNextPage();
        }else
        {
            activity.showAlert("Not found an ebook category!",error.message);
        }
    }
}
