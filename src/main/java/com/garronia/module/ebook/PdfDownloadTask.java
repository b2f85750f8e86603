/*
 * Downloads an e-book's PDF with an AsyncTask and then opens it. onPreExecute runs on the UI
 * thread: it shows the loading dialog, derives fileName and deletes any old file of that name.
 * doInBackground streams the link into appDataDir/fileName.pdf and publishes percentages.
 * onPostExecute closes the dialog, records the name under the "id:modified" preference key that
 * Detail01Activity checks, and opens the file; if no file exists, it opens the remote link
 * instead.
 */
package com.garronia.module.ebook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class PdfDownloadTask extends AsyncTask {

    final Detail01Activity activity;
    /**
     * Set in onPreExecute before the background step reads it, an order AsyncTask guarantees.
     */
    private String fileName;

    PdfDownloadTask(Detail01Activity activity) {
        super();
        this.activity = activity;
    }

    protected String downloadFile(String... urls) {
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // getContentLength gives the size reported by the server, or -1 when it is unknown.
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(activity.app.appDataDir + File.separator + fileName + ".pdf");

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;

                // update progress
                publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
            // On any failure the partial file is deleted, so onDownloadComplete finds no file and
            // falls back to the online link.
            new File(activity.app.appDataDir + File.separator + fileName + ".pdf").delete();
        }
        // The result is always null; completion is judged only by whether the file exists.
        return null;
    }

    protected void onDownloadComplete(String result) {
        activity.setLoading(false);

        File pdfFile = new File(activity.app.appDataDir + File.separator + fileName + ".pdf");
        if (pdfFile.exists()) {
            activity.downloadButton.setText(R.string.open);

            SharedPreferences.Editor prefEditor = activity.getSharedPreferences(activity.getString(R.string.preference_file_ebook_key), Context.MODE_PRIVATE).edit();
            // Storing the name under "id:modified" lets showEbook and downloadOrOpenPdf find this
            // download later for the same version of the e-book.
            prefEditor.putString(activity.ebook.id + ":" + activity.ebook.modified, fileName);
            prefEditor.commit();

            activity.trackEvent("ui_action", "Open EBook", activity.ebook.name);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(pdfIntent);
        } else {
            activity.trackEvent("ui_action", "Open EBook", activity.ebook.name);
            // The fallback views the e-book's remote link with whatever app handles it.
            Intent onlineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.ebook.link));
            activity.startActivity(onlineIntent);
        }
    }

    protected void updateProgress(String... progress) {
        // Progress travels as a string and is parsed back to an int for the dialog.
        activity.loadingDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadFile((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadComplete((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setLoading(true);
        // The characters - + . ^ : and , are removed from the e-book name and the result is cut to
        // 30 characters. For example, "Vol. 1: A-Z" becomes "Vol 1 AZ".
        fileName = activity.ebook.name.replaceAll("[-+.^:,]", "");
        if (fileName.length() > 30) {
            fileName = fileName.substring(0, 30);
        }

        // Clean cache
        File cachedFile = new File(activity.app.appDataDir + File.separator + fileName + ".pdf");
        // Deleting first means that a download that fails afterwards cannot leave an older file of
        // the same name to be opened.
        if (cachedFile.exists())
            cachedFile.delete();
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        updateProgress((String[]) progress);
    }
}
