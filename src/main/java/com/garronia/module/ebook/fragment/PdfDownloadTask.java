/*
 * Downloads a book's PDF off the UI thread and then opens it. onPreExecute shows the fragment's
 * progress dialog and derives a file name from the book name. doInBackground streams the URL into
 * appDataDir and publishes percentages. onPostExecute records the file in preferences and opens
 * it, or opens the link itself with a VIEW intent when no file exists.
 */
package com.garronia.module.ebook.fragment;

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

class PdfDownloadTask extends AsyncTask<String, String, String> {

    final DetailFragment fragment;

    /**
     * Set in onPreExecute and read by the later stages, so writing, the preference record and
     * opening all use the same name.
     */
    private String fileName;

    PdfDownloadTask(DetailFragment f) {
        fragment = f;
    }

    /**
     * Returns null in every case. The outcome is judged afterwards by whether the file exists,
     * because any exception here deletes the partial file.
     */
    protected String downloadPdf(String... f_url) {
        int count;
        try {
            URL url = new URL(f_url[0]);
            URLConnection connection = url.openConnection();
            // this will be useful so that you can show a typical 0-100% progress bar
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            int lenghtOfFile = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(),8192);

            String filePath = fragment.app.appDataDir + File.separator + fileName +".pdf";
            OutputStream output = new FileOutputStream(filePath);

            byte data[] = new byte[1024];
            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress(""+(int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            // On any failure the partly written file is deleted, which onDownloadFinished then
            // reads as no download.
            Log.e("Error: ", e.getMessage());
            new File(fragment.app.appDataDir + File.separator + fileName + ".pdf").delete();
        }
        return null;
    }

    /**
     * Runs on the UI thread. It closes the progress dialog and records "id:modified" to file name so later
     * visits find the file, then opens it.
     */
    protected void onDownloadFinished(String file_url)
    {
        // Stops if the fragment was detached during the download, since getActivity, getString and
        // startActivity below need an attached fragment.
        if (!fragment.isAdded() || fragment.getActivity() == null)
        {
            return;
        }
        fragment.showProgress2(false);
        File file = new File(fragment.app.appDataDir + File.separator + fileName + ".pdf");
        if(file.exists())
        {
            fragment.downloadButton.setText(R.string.open);
            SharedPreferences sharedPref = fragment.getActivity().getSharedPreferences(
                    fragment.getString(R.string.preference_file_ebook_key),Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The id:modified key ties the record to this version of the book, so a changed
            // modified value makes bindEbook and openOrDownloadPdf miss it and download again.
            editor.putString(fragment.ebook.id + ":" + fragment.ebook.modified, fileName);
            editor.commit();
            String label = fragment.ebook.name;
            fragment.trackEvent("ui_action","Open EBook", label);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            fragment.startActivity(intent);
        }else
        {
            // No file on disk: the link is handed to any app that can view it.
            String label = fragment.ebook.name;
            fragment.trackEvent("ui_action","Open EBook", label);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.ebook.link));
            fragment.startActivity(intent);
        }
    }

    protected void updateProgress(String... progress) {
        // progress[0] is a whole-number percent string from downloadPdf; progressDialog already
        // exists from onPreExecute.
        fragment.progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected String doInBackground(String... f_url) {
        return downloadPdf(f_url);
    }

    /**
     * After completing background task Dismiss the progress dialog
     */
    @Override
    protected void onPostExecute(String file_url)
    {
        onDownloadFinished(file_url);
    }
    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     *
     */
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        fragment.showProgress2(true);

        // The file name is the book name without the characters - + . ^ : , and it is cut to 30
        // characters. For example, "Vol. 1: Intro" becomes "Vol 1 Intro".
        this.fileName = fragment.ebook.name.replaceAll("[-+.^:,]","");
        if(fileName.length() > 30)
        {
            fileName = fileName.substring(0, 30);
        }

        // Delete temp pdf file
        File fileTemp = new File(fragment.app.appDataDir + File.separator + fileName +".pdf");
        if (fileTemp.exists())
        {
            // Removing the old copy first means a file found after the download can only come from
            // this run.
            fileTemp.delete();
        }
    }
    /**
     * Updating progress bar
     *
     */
    @Override
    protected void onProgressUpdate(String... progress)
    {
        // setting progress percentage
        updateProgress(progress);
    }
}
