package com.garronia.module.point;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.PointItem;
import com.garronia.module.point.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens either a paging detail view or a single detail screen for the tapped item.
 */
class PointItemClickListener implements AdapterView.OnItemClickListener {

    final Point01Activity activity;

    PointItemClickListener(Point01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The pager is used only for lists that do not have exactly one item and when useDetailPaging
        // is non-zero.
        if(activity.adapter.getCount() != 1 && activity.app.currencyInfo.useDetailPaging != 0) {

            // Pass only the uuid and id of each item to the detail pager
            List<PointItem> pointItemList = new ArrayList<>();
            // Copies only uuid and id into new objects, in the same order as activity.pointItems.
            // That order is needed so `position` still points at the tapped item.
            for (int i = 0; i < activity.pointItems.size(); i++) {
                PointItem pointLite = new PointItem();
                pointLite.uuid = activity.pointItems.get(i).uuid;
                pointLite.id = activity.pointItems.get(i).id;
                pointItemList.add(pointLite);
            }
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            // The cast holds because pointItemList was created as an ArrayList.
            intent.putParcelableArrayListExtra("point_items", (ArrayList<? extends Parcelable>) pointItemList);
            intent.putExtra("position", position);
            intent.putExtra("category", activity.selectedCategory);
            activity.startActivity(intent);

        } else {

            PointItem pointItem = activity.adapter.getPointItem(position);

            // The target class is resolved by name at run time. For example, a prefix of
            // "Detail01" gives com.garronia.module.point.Detail01Activity.
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.point."+activity.classNamePrefix+"Activity");
            intent.putExtra("point_item", pointItem);
            activity.startActivity(intent);

        }

    }
}
