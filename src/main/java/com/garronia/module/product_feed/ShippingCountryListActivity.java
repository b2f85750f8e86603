/*
 * Offers a searchable list of shipping countries taken from app.countries. Each text change in the
 * search field goes through CountryFilterWatcher, and filterCountries rebuilds filteredCountries
 * with a case-insensitive substring match and then notifies the adapter. The list starts with
 * every country, and the screen closes at once when there is at most one country to choose.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Country;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ShippingCountryListActivity extends AbstractActivity {
    protected String tag = ShippingCountryListActivity.class.getSimpleName();
    CountryListAdapter adapter;
    List<Country> filteredCountries = new ArrayList<Country>();
    private ListView countryList;
    private EditText searchText;

    /**
     * Null or empty text makes filteredCountries the same list object as app.countries; otherwise
     * names are matched after lowercasing both sides, so "AN" keeps Germany and France.
     */
    void filterCountries(String country) {
        if (country == null || country.equals("")){
            filteredCountries = app.countries;
        } else {
            filteredCountries = new ArrayList<Country>();

            for (int i = 0; i < app.countries.size(); i++){
                Country c = app.countries.get(i);
                if (c.getCountryName().toLowerCase().contains(country.toLowerCase())) filteredCountries.add(c);
            }
        }

        // adapter is null if this runs before applyBackgrounds.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void showAllCountries() {
        filterCountries(null);
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        searchText = findViewById(R.id.txtSearch);
        // Each text change in the field is handled by CountryFilterWatcher, built with this
        // activity.
        searchText.addTextChangedListener(new CountryFilterWatcher(this));

        countryList = findViewById(R.id.listView);
        adapter = new CountryListAdapter(this);
        countryList.setAdapter(adapter);
        // Item clicks are handled by CountryItemClickListener, built with this activity.
        countryList.setOnItemClickListener(new CountryItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_country_list);
        if (!redirected) {
            setHeaderTitle(getString(R.string.shipping_country));
            // With one or no country there is nothing to choose, so the screen closes at once.
            if (app.countries == null || app.countries.size() <= 1) { finish(); return; }
            applyBackgrounds();
            // filteredCountries starts as an empty list, so this fills it with every country
            // before the user types.
            showAllCountries();
        }
    }
}
