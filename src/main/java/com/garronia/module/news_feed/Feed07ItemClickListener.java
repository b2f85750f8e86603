/*
 * Responds to taps on a cell of the three-column feed, using the activity reached through the
 * adapter. A single loaded item, or a useDetailPaging of 0, opens one detail screen for the tapped
 * news. Otherwise a paging screen opens over all loaded items, together with the grid's paging
 * state.
 */
package com.garronia.module.news_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.News;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class Feed07ItemClickListener implements View.OnClickListener {
    final Feed07Adapter adapter;
    final int position;

    Feed07ItemClickListener(Feed07Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With a single item or useDetailPaging 0, one detail screen opens. Its class is named from
        // layoutCode: a layoutCode of X opens com.garronia.module.news_feed.XActivity.
        if(adapter.activity.newsList.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0) {
            // The activity's adapter returns the entry at this position in newsList.
            News news = adapter.activity.adapter.getNews(position);
            Intent intent = new Intent()
                    .setClassName(v.getContext(), "com.garronia.module.news_feed." + adapter.activity.layoutCode + "Activity")
                    .putExtra("news", news);
            adapter.activity.startActivity(intent);
        } else {
            List<News> minimumNewses = new ArrayList<News>();

            // Only uuid and newsId are copied into new News objects, in the same order as
            // newsList, so current_index matches the tapped position.
            for(int i = 0; i < adapter.activity.newsList.size(); i++) {
                News tempNews = new News();
                tempNews.uuid = adapter.activity.newsList.get(i).uuid;
                tempNews.newsId = adapter.activity.newsList.get(i).newsId;

                minimumNewses.add(tempNews);
            }

            // The page, category and loadedAll flag let the pager continue loading where the grid
            // would.
            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class)
                    .putParcelableArrayListExtra("newses", (ArrayList<News>) minimumNewses)
                    .putExtra("current_index", position)
                    .putExtra("current_page", adapter.activity.page)
                    .putExtra("category", adapter.activity.category)
                    .putExtra("loaded_all_data", adapter.activity.loadedAll);

            adapter.activity.startActivity(intent);
        }
    }
}
