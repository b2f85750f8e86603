/*
 * Feeds a list of bank accounts to a ListView by reading rows straight from BankListActivity.banks
 * on every call, so BankListLoadedHandler only has to replace that list and call
 * notifyDataSetChanged. getView inflates a row once and caches its views in a BankViewHolder
 * stored as the row's tag. Each bind then fills in the name, the branch, the account number and a
 * logo fetched through the application's shared Volley ImageLoader.
 */
package com.garronia.module.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ShoppingBank;

class BankListAdapter extends BaseAdapter {
    final BankListActivity activity;

    private LayoutInflater inflater;
    private Context context;
    private Typeface typeface;
    /**
     * One ImageLoader taken from the application object, so every row's logo goes through the same
     * loader.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public BankListAdapter(BankListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The font is read from assets once here and applied only when a row is first inflated,
        // not on every bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public ShoppingBank getBank(int location) {
        return activity.banks.get(location);
    }

    @Override
    public int getCount() {
        return activity.banks.size();
    }

    @Override
    public Object getItem(int location) {
        return getBank(location);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout_bank, parent, false);

            holder = new BankViewHolder(this);
            holder.rootCell = convertView.findViewById(R.id.rootCell);
            holder.logoImage = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.nameText = (TextView) convertView.findViewById(R.id.lblName);
            holder.branchText = (TextView) convertView.findViewById(R.id.lblBranch);
            holder.accountText = (TextView) convertView.findViewById(R.id.lblAccNo);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            // The spinner is hidden only when the row is first inflated; reused rows keep whatever
            // visibility they already had.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameText.setTypeface(typeface);
            holder.branchText.setTypeface(typeface);
            holder.accountText.setTypeface(typeface);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        final ShoppingBank bank = getBank(position);
        // The background depends on activity.selectable and is set on every bind, so a recycled
        // row never keeps the other mode's look.
        if(activity.selectable) holder.rootCell.setBackgroundResource(R.drawable.bg_list_gray);
        else holder.rootCell.setBackgroundColor(Color.WHITE);

        holder.nameText.setText(bank.name);
        holder.branchText.setText(bank.branch);
        holder.accountText.setText(String.format("%s: %s", activity.getString(R.string.acc_no_abbr), bank.accountNo));
        holder.logoImage.setImageUrl(bank.logoUrl, imageLoader);
        convertView.setTag(holder);
        return convertView;
    }
}
