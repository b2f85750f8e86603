/*
 * Opens a book when a list row is tapped. It either starts a single-book detail activity chosen by
 * layoutCode, or hands the whole loaded list, with the paging state, to DetailPagingActivity so
 * that screen can continue loading pages.
 */
package com.garronia.module.ebook;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.EBook;
import com.garronia.module.ebook.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ItemClickHandler implements AdapterView.OnItemClickListener {

    final EBookFeed01Activity activity;

    ItemClickHandler(EBookFeed01Activity ac) {
        activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // With only one book, or useDetailPaging set to 0, the book opens in an activity whose class
        // is looked up by name at runtime.
        if((activity.ebooks.size() == 1) || (activity.app.currencyInfo.useDetailPaging == 0))
        {
            EBook ebook = activity.adapter.getBook(position);
            // The class name is built at runtime; for example, layoutCode "Detail01" gives
            // com.garronia.module.ebook.Detail01Activity. That activity must be declared in the
            // manifest, or startActivity fails.
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.ebook."+activity.layoutCode+"Activity");
            intent.putExtra("ebook",ebook);
            activity.startActivity(intent);
        }
        else
        {
            List<EBook> ebooks = new ArrayList<EBook>();
            for(int i=0; (i < activity.ebooks.size()); ++i)
            {
                // Only uuid and id are copied into fresh EBook objects, keeping the intent extras
                // small; DetailFragment.loadEbook needs only one of them to fetch the full book.
                EBook book = new EBook();
                book.uuid = activity.ebooks.get(i).uuid;
                book.id = activity.ebooks.get(i).id;
                ebooks.add(book);
            }
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("ebooks", (ArrayList<? extends Parcelable>) ebooks);
            intent.putExtra("current_index", position);
            // page and loading let the pager resume where the list stopped. loading is true once a
            // short final page has arrived, which the pager reads as everything loaded.
            intent.putExtra("current_page",activity.page);
            intent.putExtra("category",activity.category);
            intent.putExtra("loaded_all_data", activity.loading);
            activity.startActivity(intent);
        }
   }
}
