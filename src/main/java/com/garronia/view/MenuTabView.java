/*
 * Inflates view_menu_tab into itself and fills the label and icon once, from the tab, in the
 * constructor. The label color and the icon directory come from MyApplication, so the application
 * context must be a MyApplication.
 */
package com.garronia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ThemeSpecTab;
import com.garronia.util.ImageLoader;

import java.io.File;

/**
 * One button of the bottom column menu: the tab's inactive icon over its name. The caller sets the
 * click listener.
 */
public class MenuTabView extends LinearLayout {

    public MenuTabView(Context context, ThemeSpecTab tab) {
        super(context);
        MyApplication app = (MyApplication) context.getApplicationContext();
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_menu_tab, this);
        TextView labelView = (TextView) findViewById(R.id.lblItem);
        labelView.setText(tab.tabName);
        // Every tab label takes the app-wide accent color; the icon file is read from the app data
        // directory by the tab's inactive icon name.
        labelView.setTextColor(app.accentColor);
        ((ImageView) findViewById(R.id.imgItem)).setImageBitmap(ImageLoader.loadBitmap(app.appDataDir + File.separator + tab.inactiveIconImage));
    }
}
