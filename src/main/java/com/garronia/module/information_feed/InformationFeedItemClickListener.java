/*
 * Opens the detail screen when a feed row is tapped. When the adapter holds a single row, or
 * detail paging is switched off, the tapped item goes whole to an activity whose class name is
 * built from the feed's layoutCode. Otherwise it builds a light copy of every listed item and
 * opens DetailPagingActivity at the tapped position. It also sends the feed's paging state, so
 * that activity can keep loading category pages.
 */
package com.garronia.module.information_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Information;
import com.garronia.module.information_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class InformationFeedItemClickListener implements AdapterView.OnItemClickListener {
    final InformationFeed02Activity feedActivity;

    InformationFeedItemClickListener(InformationFeed02Activity informationFeed02Activity) {
        this.feedActivity = informationFeed02Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With only one row, or with useDetailPaging 0, paging is skipped and only the tapped item is
        // sent.
        if (this.feedActivity.listAdapter.getCount() == 1 || this.feedActivity.app.currencyInfo.useDetailPaging == 0) {
            Information information = this.feedActivity.listAdapter.getInformation(position);
            // The target class name is built from detailPrefix: a prefix "X" gives
            // com.garronia.module.information_feed.XActivity. That class must exist, or
            // startActivity throws.
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.information_feed." + this.feedActivity.layoutCode + "Activity");
            intent.putExtra("information", information);
            this.feedActivity.startActivity(intent);
            return;
        }

        // Each entry carries only uuid and id. DetailFragment fetches the full record by one of
        // them, so no other fields need to travel in the Intent.
        List<Information> informations = new ArrayList<>();

        for (int i = 0; i < this.feedActivity.listAdapter.getItems().size(); i++) {
            Information newInfo = new Information();
            newInfo.uuid = this.feedActivity.listAdapter.getItems().get(i).uuid;
            newInfo.id = this.feedActivity.listAdapter.getItems().get(i).id;
            informations.add(newInfo);
        }

        Intent intent = new Intent(this.feedActivity, DetailPagingActivity.class);
        intent.putParcelableArrayListExtra("informations", (ArrayList<Information>) informations);
        // Paging state that DetailPagingActivity needs to keep loading. No is_search extra is
        // sent, so it defaults to false and the next page is fetched through the category branch
        // using the category sent here.
        intent.putExtra("current_index", position);
        intent.putExtra("current_page", this.feedActivity.page);
        intent.putExtra("category", this.feedActivity.category);
        intent.putExtra("loaded_all_data", this.feedActivity.loadedAll);
        this.feedActivity.startActivity(intent);
    }
}
