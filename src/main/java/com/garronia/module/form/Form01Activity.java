/*
 * Shows a server-rendered form in a WebView: onCreate reads the form id from the layout parameter
 * JSON, builds the render URL from the app's API host, key and token, sets up the WebView in
 * applyBackgrounds and then posts the id to that URL. Page events go to FormWebViewClient and
 * browser UI events to FormChromeClient. A chosen or captured file comes back through
 * onActivityResult, which answers the pending callback for the running Android version and then
 * clears it.
 */
package com.garronia.module.form;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Form01Activity extends AbstractActivity {
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 9002;

    private WebView webView;
    ProgressBar progressBar;
    /**
     * filePathCallback serves the single-URI chooser used below Lollipop and filePathCallbacks the
     * URI-array one from Lollipop on; each is answered once in onActivityResult and then set to
     * null.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    protected String tag = Form01Activity.class.getSimpleName();
    String cameraImagePath;
    private ImageButton actionButton, closeButton;
    private String url, layoutParam, formId;

    /**
     * Creates an empty .jpg in the public Pictures directory named img_ plus a yyyyMMdd_HHmmss
     * time stamp and an underscore, with createTempFile adding random characters so calls in the
     * same second still differ; throws IOException if the directory cannot be written.
     */
    final File updateFlagVisibility() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(fileName, ".jpg", storageDir);
    }

    private void loadForm() {
        // The form id is sent as the POST body, so id 42 gives form=42; url must already be built
        // and webView set by applyBackgrounds.
        String postData = "form=" + formId;
        webView.postUrl(url, postData.getBytes());
    }

    final void onFormLoaded() {
    }

    final void requestCameraPermission() {
        // A missing permission is requested and answered in onRequestPermissionsResult; if already
        // granted the toast shows at once.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            showReuploadMessage();
        }
    }

    private void showReuploadMessage() {
        Toast toast = Toast.makeText(this, R.string.please_reupload, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Targeted at Jelly Bean because the file-URL access settings below were added in API 16.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressWebview);
        webView = (WebView) findViewById(R.id.webView);
        closeButton = (ImageButton) findViewById(R.id.imgClose);
        actionButton = (ImageButton) findViewById(R.id.imgAction);

        actionButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);

        onFormLoaded();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);

        // Lollipop and later also allow HTTP content on HTTPS pages and draw in hardware, KitKat
        // draws in hardware, Honeycomb up to KitKat uses a software layer, and older versions are
        // left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebChromeClient(new FormChromeClient(this));
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new FormWebViewClient(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // results stays null, which the WebView reads as a cancel, unless the result is OK for
            // request code 1.
            if (null == filePathCallbacks) return;
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (requestCode == 1) {
                    if (null == filePathCallbacks) return;
                    // A null intent means the camera wrote to cameraImagePath instead of returning
                    // data, so that path is sent; otherwise the intent's URI is used.
                    if (intent == null) {
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // The callback is answered even with null and then cleared so it is not answered
            // twice.
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        } else {
            if (requestCode == 1) {
                if (null == filePathCallback) return;
                // Below Lollipop the single URI is null on a cancelled result or a missing intent.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        this.layoutCode = getIntent().getExtras().getString("layout_code");
        this.appTitle = getIntent().getExtras().getString("layout_name");
        this.layoutParam = getIntent().getExtras().getString("layout_param");

        if (!redirected) {
            setHeaderTitle(appTitle);
            try {
                JSONObject param = new JSONObject(this.layoutParam);
                // optString gives an empty string when "form" is missing, which the empty check
                // below catches; formId stays null only when the JSON fails to parse.
                formId = param.optString("form");
            } catch (Exception e) {
                e.printStackTrace();
                showAlert(getString(R.string.error_not_found_form_id), getString(R.string.please_contact_admin));
            }

            // Gives <host>/renderForm/<key>/<token> from the app settings; applyBackgrounds must
            // follow before loadForm, since it assigns webView.
            url = String.format("%s/renderForm/%s/%s", app.apiHostname, app.apiKey, app.authTokenKey);
            applyBackgrounds();

            if(formId == null || formId.isEmpty()) {
                showAlert(getString(R.string.error_not_found_form_id), getString(R.string.please_contact_admin));
            } else {
                loadForm();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // The toast shows whatever the user chose, since grantResults is not read.
                showReuploadMessage();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Menu - " + appTitle);
        webView.onResume();
    }
}
