/*
 * Opens the detail view for a tapped feed row in one of two ways. With a row count other than 1
 * and useDetailPaging non-zero, it starts DetailPagingActivity with slim copies of every loaded
 * row plus the feed's page, category and loadedAll state. Otherwise it starts the single detail
 * activity whose name is built from the feed's layoutCode.
 */
package com.garronia.module.information_feed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Information;
import com.garronia.module.information_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class Feed01ItemClickListener implements AdapterView.OnItemClickListener {
    final InformationFeed01Activity activity;

    Feed01ItemClickListener(InformationFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if ((activity.listAdapter.getCount() != 1) && (activity.app.currencyInfo.useDetailPaging != 0)) {
            List<Information> p = new ArrayList<> ();

            // Only uuid and id are copied into each new Information, so 30 loaded rows give 30
            // items that carry just those two fields.
            for(int i = 0; i < activity.listAdapter.getItems().size(); ++i) {
                Information item = new Information();
                item.uuid = activity.listAdapter.getItems().get(i).uuid;
                item.id = activity.listAdapter.getItems().get(i).id;

                p.add(item);
            }

            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("informations", (ArrayList<? extends Parcelable>) p);
            intent.putExtra("current_index", position);
            intent.putExtra("current_page", activity.page);
            intent.putExtra("category", activity.category);
            intent.putExtra("loaded_all_data", activity.loadedAll);
            activity.startActivity(intent);
        } else {
            Information information = activity.listAdapter.getInformation(position);
            // The class name is this package plus layoutCode plus "Activity"; a layoutCode of
            // InformationDetail01 resolves to InformationDetail01Activity.
            Intent intent = new Intent()
                    .setClassName(view.getContext(), "com.garronia.module.information_feed."+ activity.layoutCode +"Activity");
            intent.putExtra("information", information);
            activity.startActivity(intent);
        }
    }
}
