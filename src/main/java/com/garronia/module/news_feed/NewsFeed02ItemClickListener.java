/*
 * Opens news detail when a list row is tapped. With a single row or useDetailPaging 0, the tapped
 * News goes to one detail activity. Otherwise a list that keeps only ids goes to
 * DetailPagingActivity, along with the tapped position and the list's paging state: page, category
 * and endReached. The pager can then start at the same item and knows how far the list has loaded.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class NewsFeed02ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFeed02Activity activity;

    NewsFeed02ItemClickListener(NewsFeed02Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One item or useDetailPaging 0 opens the activity named "com.garronia.module.news_feed." +
        // layoutCode + "Activity" with the full News.
        if(activity.adapter.getCount() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            // getNews reads the same position that the AdapterView reported, so the tapped row and
            // the sent News match.
            News news = activity.adapter.getNews(position);
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.news_feed." + activity.layoutCode + "Activity");
            intent.putExtra("news", news);
            activity.startActivity(intent);
        }else{
            // Entries from adapter.getNewsList() keep only uuid and newsId. The cast below holds
            // because this list is built as an ArrayList.
            List<News> simpleNewsList = new ArrayList<>();
            for(int i = 0;i < activity.adapter.getNewsList().size();i++) {
                News news = new News();
                news.uuid = activity.adapter.getNewsList().get(i).uuid;
                news.newsId = activity.adapter.getNewsList().get(i).newsId;
                simpleNewsList.add(news);
            }

            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("newses", (ArrayList<News>) simpleNewsList);
            // current_index is the tapped position, which indexes simpleNewsList directly because
            // the copy keeps the adapter's order.
            intent.putExtra("current_index", position);
            // page counts the full pages loaded so far, and endReached is true after a short page,
            // as set in NewsFeed02LoadListener.
            intent.putExtra("current_page", activity.page);
            intent.putExtra("category", activity.category);
            intent.putExtra("loaded_all_data", activity.endReached);
            activity.startActivity(intent);
        }
    }
}
