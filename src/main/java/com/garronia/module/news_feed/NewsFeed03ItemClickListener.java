/*
 * Click handler that NewsFeed03Adapter attaches to each grid cell, holding that cell's position.
 * It reads items and paging state through the adapter's activity. It opens either a single detail
 * activity with the full News, or DetailPagingActivity with a list trimmed to uuid and newsId, the
 * position as current_index, and page, category and endReached so the pager can go on from the
 * same place.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class NewsFeed03ItemClickListener implements View.OnClickListener {
    final NewsFeed03Adapter adapter;
    final int position;

    NewsFeed03ItemClickListener(NewsFeed03Adapter adapterInstance, int pos) {
        this.adapter = adapterInstance;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        // One item or useDetailPaging 0 opens the single detail activity named from layoutCode, passing
        // the full News.
        if(adapter.activity.items.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0) {
            // getNews reads the same items list that the size check uses, so position indexes it
            // directly.
            News news = adapter.activity.adapter.getNews(position);
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.news_feed." + adapter.activity.layoutCode + "Activity");
            intent.putExtra("news", news);
            adapter.activity.startActivity(intent);
        }else{
            // The copy keeps only uuid and newsId for each entry, in the same order as items, so
            // current_index still points at the tapped item.
            List<News> simpleNewsList = new ArrayList<>();
            for(int i = 0; i < adapter.activity.items.size(); i++) {
                News news = new News();
                news.uuid = adapter.activity.items.get(i).uuid;
                news.newsId = adapter.activity.items.get(i).newsId;
                simpleNewsList.add(news);
            }

            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            // The cast holds because simpleNewsList is created as an ArrayList above.
            intent.putParcelableArrayListExtra("newses", (ArrayList<News>) simpleNewsList);
            intent.putExtra("current_index", position);
            intent.putExtra("current_page", adapter.activity.page);
            intent.putExtra("category", adapter.activity.category);
            intent.putExtra("loaded_all_data", adapter.activity.endReached);
            adapter.activity.startActivity(intent);
        }
    }
}
