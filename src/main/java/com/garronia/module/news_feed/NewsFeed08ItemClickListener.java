/*
 * Opens news detail when a list row is tapped. With a single row or useDetailPaging 0, the tapped
 * News goes to one detail activity. Otherwise a copy of newsList trimmed to uuid and newsId goes
 * to DetailPagingActivity, with the tapped position, page, category and loadedAll, so the pager
 * starts at the same item and knows how far the list has loaded.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class NewsFeed08ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFeed08Activity activity;

    NewsFeed08ItemClickListener(NewsFeed08Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One item or useDetailPaging 0 opens the activity named "com.garronia.module.news_feed." +
        // layoutCode + "Activity". That class must exist in this package, or the start fails.
        if(activity.newsList.size() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            // getNews reads the same newsList that the size check uses, so the reported position
            // picks the tapped News.
            News news = activity.adapter.getNews(position);
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.news_feed." + activity.layoutCode + "Activity");
            intent.putExtra("news", news);
            activity.startActivity(intent);
        }else{
            // Each copy keeps only uuid and newsId, in newsList order, so current_index still
            // points at the tapped item.
            List<News> simpleNewsList = new ArrayList<>();
            for(int i = 0;i < activity.newsList.size();i++) {
                News news = new News();
                news.uuid = activity.newsList.get(i).uuid;
                news.newsId = activity.newsList.get(i).newsId;
                simpleNewsList.add(news);
            }
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            // The cast holds because simpleNewsList is created as an ArrayList above.
            intent.putParcelableArrayListExtra("newses", (ArrayList<News>) simpleNewsList);
            intent.putExtra("current_index", position);
            intent.putExtra("current_page", activity.page);
            intent.putExtra("category", activity.category);
            // loadedAll is set after a short page by NewsFeed08LoadListener, and page counts only
            // full pages.
            intent.putExtra("loaded_all_data", activity.loadedAll);
            activity.startActivity(intent);
        }
    }
}
