/*
 * Downloads the theme files listed in SplashActivity.downloadItems on a background thread. Back on
 * the UI thread it resizes the header, tab and content images, stores the theme data and opens the
 * theme. onPreExecute shows loading dialog 0, and downloadFiles writes each file under appDataDir
 * and records any failure in activity.downloadFailed. onDownloadFinished closes the dialog and
 * either offers a retry or saves everything and calls openTheme. It reads shopSettings and
 * currencyInfo from the application object, so those must be set before the task runs.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garronia.util.ImageLoader;
import com.garronia.util.ScreenUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ThemeSpecDao;
import com.garronia.model.data.ThemeSpecMemberMenuDao;
import com.garronia.model.data.ThemeSpecMoreDao;
import com.garronia.model.data.ThemeSpecTabDao;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class ThemeDownloadTask extends AsyncTask<Void, String, String> {
	final SplashActivity activity;

	ThemeDownloadTask(SplashActivity activity) {
		this.activity = activity;
	}

	/**
	 * Maps a file name to a file inside appDataDir. It throws FileNotFoundException when the
	 * canonical path leaves that folder, for example "../a.png", and downloadFiles treats that as
	 * a skipped file, not a failure.
	 */
	private File resolveDataFile(String fileName) throws IOException {
		File target = new File(activity.app.appDataDir + File.separator + fileName);
		String basePath = new File(activity.app.appDataDir).getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!target.getCanonicalPath().startsWith(prefix)) {
			throw new FileNotFoundException(fileName);
		}
		return target;
	}

	/**
	 * Copies each http(s) URL to its file, in list order, skipping entries whose URL is null,
	 * empty or lacks "http". It always returns null and reports the outcome only through
	 * activity.downloadFailed.
	 */
	protected String downloadFiles(Void... params) {
		try {
			int count;
			int total = 0;

			// URLs are copied first, but fileName is still read from downloadItems by the same
			// index, so the list must not change while this runs.
			String urlStrings[] = new String[activity.downloadItems.size()];
			int itemCount = activity.downloadItems.size();
			for (int index = 0; index < itemCount; index++) {
				urlStrings[index] = activity.downloadItems.get(index).url;
			}

			for (int index = 0; index < urlStrings.length; index++) {
				String urlString = urlStrings[index];
				if (urlString != null)
					if (!urlString.equals(""))
						if (urlString.contains("http")) {
							URL url = new URL(urlString);
							// a missing file is skipped, any other I/O error stops the download
							try {
								URLConnection conection = url.openConnection();
								conection.setConnectTimeout(120000);

								InputStream input = null;

								byte data[] = new byte[1024];

								long fileTotal = total;

								File outputFile = resolveDataFile(activity.downloadItems.get(index).fileName);
								input = new BufferedInputStream(url.openStream());
								OutputStream output = new FileOutputStream(outputFile);

								// Copies in 1024-byte chunks until read returns -1 at the end of
								// the stream.
								while ((count = input.read(data)) != -1) {
									fileTotal += count;
									output.write(data, 0, count);
								}

								total = (int) (total + fileTotal);

								output.flush();

								output.close();
								input.close();
							} catch (FileNotFoundException ex) {
								ex.printStackTrace();
							} catch (IOException ex) {
								ex.printStackTrace();
								activity.downloadFailed = true;
								return null;
							}
						}
			}
		} catch (Exception ex) {
			activity.downloadFailed = true;
			ex.printStackTrace();
		}


		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Opens dialog 0, built by SplashActivity.onCreateDialog; onDownloadFinished dismisses it.
		activity.showDialog(0);
	}

	protected void onUpdateProgress(String... progress) {

	}

	@Override
	protected void onProgressUpdate(String... progress) {
		onUpdateProgress(progress);
	}

	/**
	 * Runs on the UI thread once the download ends without being cancelled.
	 */
	protected void onDownloadFinished(String result) {
		// Clearing the reference first lets NetworkErrorRetryListener start a new task from the
		// retry dialog.
		activity.themeDownloadTask = null;
		activity.dismissDialog(0);

		if (activity.downloadFailed) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.network_unavailable)
					.setMessage(activity.getString(R.string.retry_ask))
					.setPositiveButton(R.string.yes, new NetworkErrorRetryListener(this))
					.setNegativeButton(R.string.no, new NetworkErrorExitListener(this))
					.show();
		} else {
			// Header target size is the screen width by width/8, and the tab bar is 50, 55 or 65
			// high depending on width; both are multiplied by density. For width 360 at density 3:
			// header 1080 x 135 px and tab bar 1080 x 150 px.
			int logoWidth = ScreenUtils.getScreenWidth(activity);
			int logoHeight = logoWidth / 8;
			int menuHeight;

			if (logoWidth < 480) {
				menuHeight = 50;
			} else if (logoWidth < 600) {
				menuHeight = 55;
			} else {
				menuHeight = 65;
			}

			// Each image is resized and saved over its own file, so later loads read the resized
			// version. An empty name skips the image, and a file that fails to decode gives null
			// and is left as it is.
			if (!activity.app.shopSettings.mainTheme.topBg.equals("")) {
				Bitmap sizedBitmap = ImageLoader.loadBitmap(activity.app.appDataDir + File.separator + activity.app.shopSettings.mainTheme.topBg);
				if (sizedBitmap != null) {
					sizedBitmap = Bitmap.createScaledBitmap(sizedBitmap, Math.round(logoWidth * activity.density), Math.round(logoHeight * activity.density), true);
					activity.saveBitmap(sizedBitmap, activity.app.shopSettings.mainTheme.topBg);
				}
			}

			if (!activity.app.shopSettings.mainTheme.tabBg.equals("")) {
				Bitmap sizedBitmap = ImageLoader.loadBitmap(activity.app.appDataDir + File.separator + activity.app.shopSettings.mainTheme.tabBg);
				if (sizedBitmap != null) {
					sizedBitmap = Bitmap.createScaledBitmap(sizedBitmap, Math.round(logoWidth * activity.density), Math.round(menuHeight * activity.density), true);
					activity.saveBitmap(sizedBitmap, activity.app.shopSettings.mainTheme.tabBg);
				}
			}

			// Shrinks the content image to screen width only when it is wider than the screen and
			// the shrunk height would still reach the screen height. On a 720 x 1280 screen, 1440
			// x 3000 becomes 720 x 1500. 1440 x 2000 would become 720 x 1000, shorter than 1280,
			// so scale returns to 1 and the size is kept.
			if (!activity.app.shopSettings.mainTheme.contentImage.equals("")) {
				Bitmap sizedBitmap = ImageLoader.loadBitmap(activity.app.appDataDir + File.separator + activity.app.shopSettings.mainTheme.contentImage);
				if (sizedBitmap != null) {
					int screenHeight = ScreenUtils.getScreenHeight(activity);

					float scale;
					int width = sizedBitmap.getWidth();
					int height = sizedBitmap.getHeight();
					if (width > logoWidth) {
						scale = (float) logoWidth / width;

						if (height * scale < screenHeight) {
							scale = 1;
						}
					} else {
						scale = 1;
					}
					sizedBitmap = Bitmap.createScaledBitmap(sizedBitmap, (int)(width * scale), (int)(height * scale), true);
					activity.saveBitmap(sizedBitmap, activity.app.shopSettings.mainTheme.contentImage);
				}
			}


			// Stores currency, theme spec and the header, footer and side tabs for shopId so the
			// next start finds a stored theme; openTheme then reads currencyInfo back from
			// ShopDao.
			ShopDao.saveShop(activity, activity.app.currencyInfo);
			ThemeSpecDao.saveThemeSpec(activity, activity.app.shopId, activity.app.shopSettings.mainTheme);
			ThemeSpecTabDao.saveTabs(activity, activity.app.shopId, activity.app.shopSettings.headerTabs);
			ThemeSpecMoreDao.saveMores(activity, activity.app.shopId, activity.app.shopSettings.footerTabs);
			ThemeSpecMemberMenuDao.saveMemberMenus(activity, activity.app.shopId, activity.app.shopSettings.sideTabs);

			activity.openTheme();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return downloadFiles(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onDownloadFinished(result);
	}



}
