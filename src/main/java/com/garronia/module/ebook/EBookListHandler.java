package com.garronia.module.ebook;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.EBook;
import com.garronia.model.EBookListCallback;

import java.util.List;

class EBookListHandler implements EBookListCallback {

    final EBookFeed01Activity activity;

    EBookListHandler(EBookFeed01Activity ac) {
        activity = ac;
    }

    @Override
    public void onEBookListResult(List<EBook> list, ApiError error)
    {
        if(error == null)
        {
            activity.hideFlagLayout();
            // A page shorter than MyApplication.pageSize is treated as the last one. loading
            // turns true and page stays put; e.g. with pageSize 20, a 12-item page ends paging.
            if(list.size() < MyApplication.pageSize) activity.loading = true;
            else
            {
                activity.loading = false;
                ++activity.page;
            }
            activity.ebooks.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.endReached = false;
        }
        else {
            // error.code is dereferenced, so it must be non-null. A match with warningCode gets
            // a warning; any other code gets a retry dialog.
            if(error.code.equals(activity.app.warningCode)) activity.showWarning(error.message);
            else {activity.showRetryDialog(activity.getString(R.string.error),error.message);}
        }
    }
}
