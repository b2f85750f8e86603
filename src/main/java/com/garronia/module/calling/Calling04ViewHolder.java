/*
 * Holds one cell's child views so a recycled cell is refilled without repeating findViewById; the
 * adapter creates it and stores it as the cell's tag.
 */
package com.garronia.module.calling;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Calling04ViewHolder
{
    final Calling04Adapter owner;

    NetworkImageView networkImage;
    ImageView standardIcon;
    LinearLayout detailLayout;
    TextView nameLabel;
    TextView extraLabel;
    TextView telephoneLabel;

    Calling04ViewHolder(Calling04Adapter owner)
    {
        this.owner = owner;
    }
}
