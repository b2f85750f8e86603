/*
 * Package-private holder for one playlist row's image, title and progress bar.
 */
package com.garronia.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class PlaylistViewHolder {
	NetworkImageView image;
	TextView title;
	ProgressBar progressBar;
}
