/*
 * Opens the news item tapped in NewsFeed04Activity's grid. It opens either one detail screen for
 * that item or DetailPagingActivity with the whole list, so the user can swipe between items. All
 * the state it reads (items, page, category, endReached, layoutCode) lives on adapter.activity.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class NewsItemClickListener implements View.OnClickListener {
    final NewsFeed04Adapter adapter;
    final int position;

    NewsItemClickListener(NewsFeed04Adapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A single item, or layoutParams 0, opens one screen whose class name is built from
        // layoutCode plus "Activity".
        if (adapter.activity.items.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0){
            // The full News object travels as the "news" extra to the screen whose name is built
            // from layoutCode.
            News n = adapter.activity.adapter.getNews(position);
            Intent intent = new Intent()
                    .setClassName(v.getContext(), "com.garronia.module.news_feed." + adapter.activity.layoutCode + "Activity");
            intent.putExtra("news", n);
            adapter.activity.startActivity(intent);
        } else {

            // Only uuid and newsId are copied into fresh News objects, so the list extra carries
            // ids rather than whole items.
            List<News> sortLocationList = new ArrayList<News>();

            for (int i = 0; i < adapter.activity.items.size(); i++){
                News n = new News();
                n.uuid = adapter.activity.items.get(i).uuid;
                n.newsId = adapter.activity.items.get(i).newsId;
                sortLocationList.add(n);
            }

            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("newses", (ArrayList<? extends Parcelable>) sortLocationList);
            intent.putExtra("current_index", position);
            // The page number and the end flag let the pager fetch further pages from where the
            // grid stopped.
            intent.putExtra("current_page", adapter.activity.page);
            intent.putExtra("category", adapter.activity.category);
            intent.putExtra("loaded_all_data", adapter.activity.endReached);

            adapter.activity.startActivity(intent);
        }
    }
}
