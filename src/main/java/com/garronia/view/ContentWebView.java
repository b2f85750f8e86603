/*
 * Shows web content on a transparent background, routing downloads and navigation to its own
 * listener and client, and dials the number in phoneNumber. dial requests CALL_PHONE when it is
 * missing and otherwise runs placeCall; if starting the call throws, a dialog shows the number to
 * call by hand.
 */
package com.garronia.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Toast;

public class ContentWebView extends WebView {
    String phoneNumber;

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setDownloadListener(new WebViewDownloadListener(this));
        ContentWebViewClient webViewClient = new ContentWebViewClient(this);
        // Zero alpha lets whatever is behind the view show through.
        setBackgroundColor(0x00000000);
        setWebViewClient(webViewClient);
    }

    final void dial() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Only the permission is requested here, and no call is made on this path; the cast
            // needs the view's context to be an Activity.
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    9001);
        } else {
            placeCall();
        }
    }

    private void placeCall() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            phoneNumber = phoneNumber.replace("dial://", "");
            phoneNumber = phoneNumber.replace("dial:", "");
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Your device not supported phone call")
                    .setMessage("Please directly call to this number: " + phoneNumber)
                    .show();
        }
    }
}
