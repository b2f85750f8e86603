package com.garronia.module.news_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsCallback;
import com.garronia.model.RadioOnline;

class Detail01NewsListener implements NewsCallback {
    final Detail01Activity activity;

    Detail01NewsListener(Detail01Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(News news, ApiError error) {
        if(error == null) {
            activity.news = news;
            // A null result is still stored. The web view tag and tracking need a non-null news,
            // but showNews runs on every success.
            if(activity.news != null) {
                RadioOnline radioOnline = new RadioOnline();
                radioOnline.image = activity.news.image;
                radioOnline.name = activity.news.name;
                activity.webView.setTag(radioOnline);
                activity.trackScreen("News Detail - " + activity.news.name);
            }
            activity.showNews();
        }else{
            // warningCode gets a plain warning, and every other error offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            }else{
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
