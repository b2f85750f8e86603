/*
 * Supplies the rows of the shipping country picker. It reads the activity's filteredCountries list
 * on every call rather than keeping a copy, so a change to that list shows once the adapter is
 * notified. Each row is a single bold label with the country name, and rows are recycled through a
 * CountryViewHolder stored in the view tag.
 */
package com.garronia.module.product_feed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Country;

// countries list
class CountryListAdapter extends BaseAdapter {
	
	final ShippingCountryListActivity activity;
	private Typeface boldTypeface;
	private LayoutInflater inflater;
	
	public CountryListAdapter(ShippingCountryListActivity activity) {
		super();
		
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// The bold font is loaded from assets once per adapter and applied only when a row is
		// first inflated, since recycled rows keep it.
		this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
	}
	
	public Country getCountry(int position) {
		return activity.filteredCountries.get(position);
	}
	
    @Override
    public int getCount() {
        return activity.filteredCountries.size();
    }

    @Override
    public Object getItem(int i) {
        return getCountry(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CountryViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.cell_item_single_label_with_chevron, viewGroup, false);
            
            holder = new CountryViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.lblName);
            
            holder.nameView.setTypeface(boldTypeface);
        } else {
            holder = (CountryViewHolder) view.getTag();
        }

        view.setTag(holder);
        
        Country country = getCountry(i);
        
        holder.nameView.setText(country.getCountryName());
        
        return view;
    }
}
