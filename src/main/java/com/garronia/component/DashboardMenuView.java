/*
 * A dashboard tile that inflates a label and icon into itself and is filled by setMenu from a
 * ThemeSpecTab; the MenuClickListener that setMenu installs reads the tile's theme, context and
 * phoneUri fields directly. Phone calls go through requestCallPermission: with CALL_PHONE already
 * granted it calls placeCall at once, otherwise it stores the tile in the static pendingCall and
 * asks the Activity for permission. The host's permission callback must then call
 * onCallPermissionResult, which places the pending call and clears the slot. setMenu must run
 * before the tile is clicked, because the listener reads theme.
 */
package com.garronia.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.constants.AppConstants;
import com.garronia.model.ThemeSpecTab;

import java.io.File;

public class DashboardMenuView extends LinearLayout {
    Context context;
    MyApplication app;
    private LayoutInflater inflater;
    private View itemView;
    private TextView labelView;
    private ImageView iconView;
    ThemeSpecTab theme;
    String phoneUri;

    public DashboardMenuView(Context context) {
        super(context);
        this.context = context;
        // The application object must be a MyApplication, or this cast throws.
        this.app = (MyApplication) context.getApplicationContext();

        this.initViews();
    }

    public DashboardMenuView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        this.app = (MyApplication) context.getApplicationContext();

        this.initViews();
    }

    private void initViews(){
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout into the tile and returns the tile, so
        // the lookups below search its children.
        itemView = inflater.inflate(R.layout.view_dashboard_menu, this);
        labelView = (TextView)itemView.findViewById(R.id.lblItem);
        iconView = (ImageView)itemView.findViewById(R.id.imgItem);

    }

    /**
     * The call is placed here only when permission is already granted; after a fresh grant it is
     * placed from onCallPermissionResult.
     */
    final void requestCallPermission() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; the host screen's onCallPermissionResult places the call.
            pendingCall = this;
            // The context must be an Activity for this cast; the request code lets the host pick
            // out this answer among its permission results.
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.ACCESS_REQUEST_CALL);
        } else {
            placeCall();
        }
    }

    /** The tile waiting for the CALL_PHONE answer. */
    private static DashboardMenuView pendingCall;

    /** Called by the host screen with the CALL_PHONE answer. */
    public static void onCallPermissionResult() {
        // Runs on a grant and on a denial alike; placeCall checks the permission again and shows a
        // toast when it was refused.
        if (pendingCall != null) pendingCall.placeCall();
        // Cleared so that a later permission result does not dial again.
        pendingCall = null;
    }

    private void placeCall() {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(this.phoneUri));
            // Checked here as well because placeCall also runs after a denied request.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                context.startActivity(callIntent);
            }
        } catch (Exception e) {
            Toast.makeText(context, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    public void setMenu(ThemeSpecTab theme){
        this.theme = theme;

        labelView.setText(this.theme.tabName);
        labelView.setTextColor(app.accentColor);

        // The icon file is looked up by name under the app data directory.
        iconView.setImageBitmap(com.garronia.util.ImageLoader.loadBitmap(this.app.appDataDir + File.separator + this.theme.inactiveIconImage));

        // Each setMenu call replaces the previous listener with one bound to this tile.
        this.setOnClickListener(new MenuClickListener(this));
    }
}
