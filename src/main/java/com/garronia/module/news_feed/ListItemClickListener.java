/*
 * Handles taps on a row of the list fed through NewsFeed05Adapter, reading items, page, category
 * and endReached from the adapter's activity. A one-item list, or a useDetailPaging of 0, opens a
 * single detail screen for the tapped news. Otherwise it opens DetailPagingActivity over every
 * loaded item and starts it at the tapped position.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ListItemClickListener implements View.OnClickListener {
    final NewsFeed05Adapter owner;
    final int position;

    ListItemClickListener(NewsFeed05Adapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With a single item or useDetailPaging 0, one detail screen opens. Its class is named from
        // layoutCode: a layoutCode of X opens com.garronia.module.news_feed.XActivity.
        if(owner.activity.items.size() == 1 || owner.activity.app.currencyInfo.useDetailPaging == 0) {
            // The news is read through the activity's adapter at the captured position.
            News news = owner.activity.adapter.getNews(position);
            Intent intent = new Intent()
                    .setClassName(v.getContext(), "com.garronia.module.news_feed." + owner.activity.layoutCode + "Activity")
                    .putExtra("news", news);
            owner.activity.startActivity(intent);
        } else {
            List<News> minimumNewses = new ArrayList<News>();

            // Each item is cut down to a new News holding only its uuid and newsId, in list order,
            // so current_index still selects the tapped row.
            for(int i = 0; i < owner.activity.items.size(); i++) {
                News tempNews = new News();
                tempNews.uuid = owner.activity.items.get(i).uuid;
                tempNews.newsId = owner.activity.items.get(i).newsId;

                minimumNewses.add(tempNews);
            }

            // page and endReached are passed so the pager can continue loading from where the list
            // stopped.
            Intent intent = new Intent(owner.activity, DetailPagingActivity.class)
                    .putParcelableArrayListExtra("newses", (ArrayList<News>) minimumNewses)
                    .putExtra("current_index", position)
                    .putExtra("current_page", owner.activity.page)
                    .putExtra("category", owner.activity.category)
                    .putExtra("loaded_all_data", owner.activity.endReached);

            owner.activity.startActivity(intent);
        }
    }
}
