/*
 * Shows one e-book. onCreateView reads the book from its arguments, wires the views in
 * setRootBackground and requests the full details; EBookDetailHandler stores the answer and calls
 * bindEbook to fill the title, HTML description and cover. The download button goes through
 * DownloadClickListener to openOrDownloadPdf, which opens a PDF saved for the book's id and
 * modified value or starts a PdfDownloadTask. When allowed, a long press on the cover leads to
 * requestSaveImage. Permission answers return to onRequestPermissionsResult, where code 9000 means
 * saving the cover and 9001 means the PDF.
 */
package com.garronia.module.ebook.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.dialog.ProgressDialogFragment;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.EBook;
import com.garronia.module.ebook.Detail01Activity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;

import java.io.File;

public class DetailFragment extends BaseFragment {

    EBook ebook;
    /**
     * Passed as the request tag in loadEbook.
     */
    protected String TAG = Detail01Activity.class.getSimpleName();
    private NetworkImageView coverImage;
    ContentWebView contentWebView;
    Button downloadButton;
    private TextView titleView;
    private View notificationView;
    private TextView notificationMessage;
    private ScrollView scrollView;
    private PdfDownloadTask downloadTask;
    /**
     * Created by showProgress2(true) and updated by PdfDownloadTask; showProgress2(false) expects
     * it to be set already.
     */
    ProgressDialogFragment progressDialog;

    private void saveCoverImage() {
        // Nothing is saved unless the cover holds a BitmapDrawable.
        if (!(coverImage.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable)coverImage.getDrawable()).getBitmap();
        new BitmapSaveThread( this, bitmap).start();
    }

    /**
     * Below API level M the install-time permission is enough. From M on, the runtime grant is
     * checked; if it is missing, the grant is requested with code 9000, and the save resumes only
     * in onRequestPermissionsResult.
     */
    final void requestSaveImage() {

        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            saveCoverImage();
        }
        else {
            int hasWriteExternalStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                saveCoverImage();
            }
            else {
                requestPermissions(
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        9000
                );
            }
        }
    }

    /**
     * Created with the field, so it exists before setRootBackground attaches it to the button.
     */
    public View.OnClickListener downloadClickListener = new DownloadClickListener(this);

    /**
     * Runs after the detail request returns, so the scroll view becomes visible only once data has
     * arrived; a null ebook leaves everything unchanged.
     */
    final void bindEbook()
    {
        if(ebook != null)
        {
            this.scrollView.setVisibility(View.VISIBLE);
            this.titleView.setText(ebook.name);

            SharedPreferences preferences = getActivity().getSharedPreferences(getString(R.string.preference_file_ebook_key), Context.MODE_PRIVATE);
            boolean fileExist = false;
            File file = null;
            // Preferences map "id:modified" to a saved file name without ".pdf", e.g. "MyBook"
            // resolves to appDataDir/MyBook.pdf.
            if(preferences.contains(ebook.id + ":" + ebook.modified))
            {
                String pdfName = preferences.getString(ebook.id + ":" + ebook.modified,"");
                file = new File(app.appDataDir + File.separator + pdfName+".pdf");
                fileExist = file.exists();
            }
            // Only the label changes here. A tap still goes through openOrDownloadPdf, which
            // checks the file again.
            if(fileExist) this.downloadButton.setText(R.string.open);

            android.webkit.WebSettings webSettings = contentWebView.getSettings();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Display display = getActivity().getWindowManager().getDefaultDisplay();

            int displayWidth = 0;

            if (android.os.Build.VERSION.SDK_INT >= 13) {
                Point size = new Point();
                display.getSize(size);
                displayWidth = size.x;
            } else {
                displayWidth = display.getWidth();
            }

            // The two font sources are relative file names that resolve against the asset base URL
            // given to loadDataWithBaseURL below, so the header and that base URL must change
            // together.
            String header = "<html> <head> <style ='text/css'> @font-face { font-family: "+"'CustomFont'"+"; font-weight: normal; font-style: normal; src: url('"+"NotoSansThai-Regular.ttf" + "' ); } @font-face { font-family: "+"'CustomFont'"+"; font-weight: bold; font-style: normal; src: url('"+"NotoSansThai-Bold.ttf"+"' ); } body {background: white; margin: 0px; font-family: 'CustomFont';} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>";
            String footer = "</body></html>";
            // ebook.detail is inserted as raw HTML between the header and footer.
            String htmlText = String.format("%s%s%s",header,ebook.detail,footer);

            contentWebView.loadDataWithBaseURL("file:///android_asset/", htmlText, "text/html", "utf-8", null);

            if(ebook.fitImage == 1) coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            else coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if(ebook.image != null)
            {
                // The detail screen loads the full imageUrl, while the list rows use thumbnailUrl.
                coverImage.setImageUrl(ebook.image.imageUrl,MyApplication.getInstance().getImageLoader());
            }
            else
            {
                coverImage.setImageResource(R.drawable.noimage_3column);
            }
        }
    }

    /**
     * Uses the same lookup as bindEbook, and the key must match the one PdfDownloadTask writes: id
     * and modified joined by a colon. For example, id 42 with modified 7 gives "42:7".
     */
    final void openOrDownloadPdf()
    {
        SharedPreferences preferences = getActivity().getSharedPreferences(getString(R.string.preference_file_ebook_key), Context.MODE_PRIVATE);
        boolean fileExist = false;
        File file = null;
        if(preferences.contains(ebook.id + ":" + ebook.modified))
        {
            String pdfName = preferences.getString(ebook.id + ":" + ebook.modified,"");
            file = new File(app.appDataDir + File.separator + pdfName+".pdf");
            fileExist = file.exists();
        }

        // FLAG_ACTIVITY_NO_HISTORY keeps the PDF viewer off the back stack once the user leaves
        // it.
        if(fileExist && file != null)
        {
            String label = ebook.name;
            trackEvent("ui_action","Open EBook", label);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
        else
        {
            // No saved copy, or the file is gone: the book is downloaded from ebook.link, with a
            // progress dialog, and opened when done.
            new PdfDownloadTask(this).execute(ebook.link);
        }
    }

    /**
     * Returns without a request when currencyInfo is missing; in that case setRootBackground has
     * already sent the user to SplashActivity.
     */
    private void loadEbook()
    {
        if(app.currencyInfo == null) return;
        String desToken = ebook.uuid;
        // When versionCode is below 6, the lookup key is the numeric id instead of the uuid; for
        // example, versionCode 5 with id 42 sends "42".
        if(app.currencyInfo.versionCode < 6)
        {
            desToken = String.valueOf(ebook.id);
        }
        EBook.ebookById(getContext(), desToken, TAG,new EBookDetailHandler(this));
    }

    /**
     * true creates and shows a fresh ProgressDialogFragment through the activity's fragment
     * manager. false dismisses the last one created, so each false must follow a true.
     */
    void showProgress2(boolean show)
    {
        if(show)
        {
            progressDialog = new ProgressDialogFragment();
            Bundle argument = new Bundle();
            progressDialog.setArguments(argument);
            progressDialog.show(getActivity().getFragmentManager(), "tag");
        }else{
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_ebook_detail, container, false);
        // The argument book needs only uuid or id at this point; its other fields come from the
        // detail response.
        ebook = getArguments().getParcelable("ebook");
        // setRootBackground must run before loadEbook because it finds the views that the detail
        // callback fills.
        setRootBackground();
        loadEbook();
        return rootView;
    }

    @Override
    protected void setRootBackground()
    {
        super.setRootBackground();
        notificationView = rootView.findViewById(R.id.viewNotification);
        notificationMessage = (TextView)rootView.findViewById(R.id.lblNotiMessage);
        downloadButton = (Button)rootView.findViewById(R.id.btnDownload);

        Typeface regularFont = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Regular.ttf");

        downloadButton.setTypeface(regularFont);
        downloadButton.setOnClickListener(downloadClickListener);

        contentWebView = (ContentWebView)rootView.findViewById(R.id.webViewDetail);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);

        coverImage = (NetworkImageView)rootView.findViewById(R.id.imgView);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        int displayWidth = 0;

        if (android.os.Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
        } else {
            displayWidth = display.getWidth();
        }

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // Cover width is the screen width divided by 2.5, and its height is that width divided by
        // 0.71. For example, a 1080 px wide screen gives 432 x 608 px.
        params.width = (int)(((float)displayWidth)/2.5f);
        params.height = (int)(((float)params.width)/0.71f);
        coverImage.setLayoutParams(params);

        // Long-press saving is offered only when canSaveImage is 1.
        if(app.currencyInfo != null && app.currencyInfo.canSaveImage == 1)
        {
            coverImage.setOnLongClickListener(new ImageLongClickHandler(this));
        }

        // Removes any offscreen layer from the web view on API 11 and above, where setLayerType
        // exists.
        if (Build.VERSION.SDK_INT >= 11 ) {
            contentWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        this.titleView = (TextView)rootView.findViewById(R.id.lblName);
        this.scrollView = (ScrollView)rootView.findViewById(R.id.scrollView);

        this.titleView.setTextColor(app.primaryColor);

        // Missing app-wide settings mean the screen was reached without the splash setup, so the
        // task is cleared and restarted from SplashActivity. This check comes after the views
        // above are already wired.
        boolean isStartByMistake = (app.currencyInfo == null || app.shopSettings == null  || app.shopSettings.mainTheme == null);
        if (isStartByMistake) {
            Intent intent = new Intent( getActivity(), SplashActivity.class );
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            startActivity( intent );
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // 9000 resumes the cover save only when the first result is a grant; 9001 calls
        // openOrDownloadPdf whatever the answer.
        switch (requestCode) {
            case 9000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCoverImage();
                }
                break;
            case 9001:
                openOrDownloadPdf();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null)
        {
            // This key must match the one written in onSaveInstanceState.
            if(savedInstanceState.containsKey("Detail01Fragment:DATA"))
            {
                this.ebook = savedInstanceState.getParcelable("Detail01Fragment:DATA");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("Detail01Fragment:DATA",this.ebook);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reads ebook.name, so ebook must have been set in onCreateView before the fragment
        // resumes.
        trackScreen("EBook Detail - "+ ebook.name);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(downloadTask != null)
        {
            downloadTask.cancel(true);
        }
    }
}
