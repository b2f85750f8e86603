/*
 * One download entry: ThemeDownloadTask fetches url and writes the result under the app data
 * directory as fileName.
 */
package com.garronia.single_theme;

class DownloadItem {

	final SplashActivity activity;
	public String fileName;
	public String url;

	public DownloadItem(SplashActivity activity, String fileName, String url) {
		this.activity = activity;
		this.fileName = fileName;
		this.url = url;
	}

}
