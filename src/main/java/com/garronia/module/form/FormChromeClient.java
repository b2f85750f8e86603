/*
 * Connects the form page's WebView to its host activity: it drives the activity's progress bar and
 * answers file requests. Each file request stores the WebView's callback on the activity before
 * the chooser opens. onShowFileChooser fills filePathCallbacks (array form), and openFileChooser
 * fills filePathCallback (single Uri). Both go through hasCameraPermission first, and then both go
 * through openChooser.
 */
package com.garronia.module.form;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * Mirrors load progress on the bar and answers the form's file inputs with a chooser (pick an
 * image or take a photo), whose result Form01Activity.onActivityResult handles as request code 1.
 * Without the camera permission the pick is cancelled and the permission is asked for.
 */
class FormChromeClient extends WebChromeClient {
    final Form01Activity activity;

    FormChromeClient(Form01Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is only hidden here and is not shown again by this class, so a later page load
        // keeps it hidden unless the activity shows it.
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    // Lollipop and later; false lets the WebView cancel the pick.
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (!hasCameraPermission()) {
            return false;
        }
        activity.filePathCallbacks = callback;
        openChooser();
        return true;
    }

    // Before Lollipop the WebView calls this method by name.
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (!hasCameraPermission()) {
            // Answering null ends the pick, so the page's file input is not left waiting for a
            // value.
            callback.onReceiveValue(null);
            return;
        }
        activity.filePathCallback = callback;
        openChooser();
    }

    private boolean hasCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asking for the permission is a side effect of the check, so the prompt comes up each
            // time a pick is refused; once it is granted, the file input has to be tapped again.
            activity.requestCameraPermission();
            return false;
        }
        return true;
    }

    private void openChooser() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        Intent chooser = Intent.createChooser(pickIntent, "Choose an image");

        try {
            // The camera writes its picture to this file instead of returning it, so the path is
            // kept on the activity with a file: prefix for when the result comes back.
            File photoFile = activity.updateFlagVisibility();
            activity.cameraImagePath = "file:" + photoFile.getAbsolutePath();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        } catch (IOException e) {
            // No photo file: only picking is offered.
            e.printStackTrace();
        }
        activity.startActivityForResult(chooser, 1);
    }
}
