/*
 * Lists shopping banks and, when launched with the selectable extra, lets the user pick one.
 * onCreate reads that extra before calling applyBackgrounds, because applyBackgrounds creates the
 * list adapter and attaches the item click listener only if selectable is already true. fetchBanks
 * passes its results to BankListLoadedHandler, and refresh repeats the same fetch.
 */
package com.garronia.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ShoppingBank;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends AbstractActivity
{
  BankListAdapter adapter;
  List<ShoppingBank> banks = new ArrayList<>();
  private ListView listView;
  protected String tag = BankListActivity.class.getSimpleName();
  boolean selectable = false;

  private void fetchBanks()
  {
    ShoppingBank.fetchBanks(this, this.tag, new BankListLoadedHandler(this));
  }

  @Override
  protected void applyBackgrounds()
  {
    super.applyBackgrounds();
    View rootView = findViewById(R.id.rootLayout);
    if (rootView != null)
      rootView.setBackgroundColor(-1);
    if (this.selectable)
      setHeaderTitle(getString(R.string.bank_account));
    else
      setHeaderTitle(getString(R.string.bank_account));
    // The list, failure layout and adapter are created here rather than in onCreate, so this
    // method must run after setContentView.
    this.listView = ((ListView)findViewById(R.id.listView));
    this.flagLayout = ((LinearLayout)findViewById(R.id.networkFailedLayout));
    this.adapter = new BankListAdapter(this, this);
    this.listView.setAdapter(this.adapter);
    if (this.selectable)
      this.listView.setOnItemClickListener(new BankItemClickListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_layout);
    if (!this.redirected)
    {
      // Without extras, selectable stays false and the rows cannot be clicked.
      if (getIntent().getExtras() != null)
        this.selectable = getIntent().getExtras().getBoolean("selectable");
      applyBackgrounds();
      fetchBanks();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Reports a fixed screen name when appTitle is null or empty, and otherwise the title with a
    // "Menu - " prefix.
    if ((this.appTitle == null) || (this.appTitle.equals("")))
    {
      trackScreen("Bank account list");
      return;
    }
    trackScreen("Menu - " + this.appTitle);
  }

  @Override
  public void refresh(View view)
  {
    fetchBanks();
  }
}
