package com.garronia.module.point_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

/**
 * Opens the screen named by the first code in layoutCode and passes along the clicked category.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener{

	final PointCategory01Activity activity;

	GridItemClickListener(PointCategory01Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View src, int position, long arg3) {
        String nextToken = "";
        // layoutCode is a comma-separated chain of screen codes. For example, "A,B,C" opens the
        // module for "AActivity" with layout_code "B,C". A single code passes "".
        String[] screenToken = activity.layoutCode.split(",");
        int size = screenToken.length;
        for(int i=1; i<size; i++)
        {
            if(!nextToken.equals("")) nextToken += ",";
            nextToken += screenToken[i];
        }

        Intent intent = new Intent().setClassName(src.getContext(), ModuleLocator.findModule(screenToken[0] + "Activity"));
        intent.putExtra("layout_code", nextToken);
        intent.putExtra("category", activity.adapter.getItemAt(position));
        activity.startActivity(intent);
	}
}
