/*
 * Receives the fetched news detail for NewsDetailFragment. On success it replaces fragment.news,
 * tags the web view with a RadioOnline holding the image and name, records a screen view and calls
 * bindNews. On error it shows a warning or a retry dialog.
 */
package com.garronia.module.news_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsCallback;
import com.garronia.model.RadioOnline;

class NewsDetailLoadHandler implements NewsCallback {
    final NewsDetailFragment fragment;

    NewsDetailLoadHandler(NewsDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(News response, ApiError error) {
        if (error == null) {
            fragment.news = response;

            if (fragment.news != null) {
                RadioOnline news = new RadioOnline();
                news.image = fragment.news.image;
                news.name = fragment.news.name;

                fragment.webView.setTag(news);

                fragment.trackScreen("News Detail - " + fragment.news.name);
            }

            // Called even when the response is null; bindNews itself skips binding for a null
            // item.
            fragment.bindNews();

        } else {

            // Only the app's fallbackCodeB gets a plain warning; any other code offers a retry.
            if (error.code.equals(fragment.app.fallbackCodeB)) {
                fragment.showWarning(error.message);
            } else {
                fragment.showRetryDialog(fragment.getString(
                        R.string.error), error.message);
            }
        }
    }
}
