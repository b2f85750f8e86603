/*
 * Opens the detail screen for a tapped search result. A lone result, or paging switched off, sends
 * the full item to InformationDetail01Activity. Otherwise DetailPagingActivity gets uuid-and-id
 * copies of every result, the tapped index and the search paging state, so it can load further
 * search pages.
 */
package com.garronia.module.information_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Information;
import com.garronia.module.information_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class InformationSearchItemClickListener implements AdapterView.OnItemClickListener {
    final InformationSearchActivity searchActivity;

    InformationSearchItemClickListener(InformationSearchActivity informationSearchActivity) {
        this.searchActivity = informationSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.searchActivity.results.size() == 1 || this.searchActivity.app.currencyInfo.useDetailPaging == 0) {
            Information information = this.searchActivity.resultAdapter.getInformation(position);
            Intent intent = new Intent(this.searchActivity, InformationDetail01Activity.class);
            intent.putExtra("information", information);
            this.searchActivity.startActivity(intent);
            return;
        }

        // These entries carry only uuid and id, enough for DetailFragment to fetch each full
        // record.
        List<Information> informations = new ArrayList<>();

        for (int i = 0; i < this.searchActivity.results.size(); i++) {
            Information newInfo = new Information();
            newInfo.uuid = this.searchActivity.results.get(i).uuid;
            newInfo.id = this.searchActivity.results.get(i).id;
            informations.add(newInfo);
        }

        Intent intent = new Intent(this.searchActivity, DetailPagingActivity.class);
        intent.putParcelableArrayListExtra("informations", (ArrayList<Information>) informations);
        intent.putExtra("current_index", position);
        intent.putExtra("current_page", this.searchActivity.page);
        intent.putExtra("loaded_all_data", this.searchActivity.loadedAll);
        // is_search with the keyword makes DetailPagingActivity page through search results. No
        // category is sent, because that path does not use one.
        intent.putExtra("is_search", true);
        intent.putExtra("search_message", this.searchActivity.keyword);
        this.searchActivity.startActivity(intent);

    }
}
