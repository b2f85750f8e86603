/*
 * Holds one row's child views for ContactAdapter and is kept as the row's tag, so recycled rows
 * skip the view lookups.
 */
package com.garronia.module.contactus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ContactViewHolder {

    final ContactAdapter adapter;

    TextView nameLabel;
    TextView telephoneLabel;
    NetworkImageView callingImage;
    ImageView iconImage;
    TextView extraLabel;
    LinearLayout detailLayout;

    ContactViewHolder(ContactAdapter adapter) {
        this.adapter = adapter;
    }

}
