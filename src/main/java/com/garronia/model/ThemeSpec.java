/*
 * Turns a theme description in JSON into flat fields for the top bar, the tab bar and the content
 * area, and checks whether that theme's background images are already in the app's data directory.
 * fromJson strips the extension from each background file name and picks tablet or phone image
 * variants through ScreenUtils.isTablet. It keeps defaults for the menu background when the JSON
 * gives none. areAssetsDownloaded then looks for files named by those stripped names, so both
 * methods must agree on how a name is formed.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;

import java.io.File;

import org.json.JSONObject;

import com.garronia.util.ScreenUtils;

public class ThemeSpec {
    public String uuid;
    public int isShowTitle;
    public int type;
    public int isIcon;
    public String alias;
    public int isTab;
    public int numMenus;
    public int isShowMenuText;
    public int shop;
    public String topBg;
    public String topBgImageAndroid;

    public String appTitleUnused;
    public String appSubtitleUnused;
    public String appIconUnused;
    public String appLogoUnused;

    public String topFontColor;
    public String topModify;
    public String tabBg;
    public String tabBgActive;

    public String tabBgImageRetina;
    public String tabBgActiveImageRetina;

    public String tabFontColor;
    public String tabFontColorActive;
    public String tabModify;

    public String contentBg;
    public String contentImage;
    public String contentTopicColor;
    public String contentDetailColor;
    public String contentModify;

    public String contentBgImageNormal;
    public String contentImageAndroid;

    public String extraY;
    public String extraZ;

    /**
     * Defaults used when menu_background_active, menu_background_color or menu_background_alpha is
     * missing or null: inactive, the colour 000000 and full alpha 1.
     */
    public int menuBackgroundActive = 0;
    public String menuBackgroundColor = "000000";
    public double menuBackgroundAlpha = 1;
    
    public static ThemeSpec fromJson(Context ctx, JSONObject json) {
    	// A null description gives a null theme, which callers must check before passing it to
    	// areAssetsDownloaded.
    	if (json == null) {
    		return null;
    	}
    	ThemeSpec theme = new ThemeSpec();
    	theme.uuid = json.optString("uuid");
    	theme.isShowTitle = json.optInt("is_show_title");
    	theme.type = json.optInt("type");
    	theme.isIcon = json.optInt("is_icon");
    	theme.alias = json.optString("alias");
    	theme.isTab = json.optInt("is_tab");
    	theme.numMenus = json.optInt("num_menus");
    	theme.isShowMenuText = json.optInt("is_show_menu_text");
    	theme.shop = json.optInt("shop");

    	// Top
    	if (!json.isNull("top")) {
    		// isNull is true for a missing key as well as for JSON null, so the top fields stay
    		// null unless a top value exists.
    		theme.topBg = json.optJSONObject("top").optString("bg");
    		// File names are kept without their extension
    		if (theme.topBg != null && !theme.topBg.equals("")) {
    			// For example, "header.png" becomes "header" and "a.b.png" becomes "a.b", since
    			// only the text from the last dot on is cut.
    			theme.topBg = theme.topBg.substring(0, theme.topBg.lastIndexOf("."));
        	}
    		theme.topFontColor = json.optJSONObject("top").optString("font_color");
    		theme.topModify = json.optJSONObject("top").optString("modify");
    		// This is an entry of the nested bg_image object, separate from the file name held in
    		// topBg.
    		theme.topBgImageAndroid = json.optJSONObject("top").optJSONObject("bg_image").optString("android");
    	}

    	// Tab
    	if (!json.isNull("tab")) {
    	theme.tabBg = json.optJSONObject("tab").optString("bg");
    	// optString gives "" for a missing bg, so the stripping here and the image lookups below
    	// are skipped for an absent tab background.
    	if (theme.tabBg != null && !theme.tabBg.equals("")) {
    	    theme.tabBg = theme.tabBg.substring(0, theme.tabBg.lastIndexOf("."));
    	}
    	theme.tabBgActive = json.optJSONObject("tab").optString("bg_active");
    	if (theme.tabBgActive != null && !theme.tabBgActive.equals("")) {
    		theme.tabBgActive = theme.tabBgActive.substring(0, theme.tabBgActive.lastIndexOf("."));
    	}
    	theme.tabFontColor = json.optJSONObject("tab").optString("font_color");
    	theme.tabFontColorActive = json.optJSONObject("tab").optString("font_color_active");
    	theme.tabModify = json.optJSONObject("tab").optString("modify");

    	// Tablets read the retinaTablet entry of each image object and other devices read the
    	// retina entry; each entry is read only when the matching background name is non-empty.
    	if (ScreenUtils.isTablet(ctx)) {
    		if (!theme.tabBg.equals("")) {
    			theme.tabBgImageRetina = json.optJSONObject("tab").optJSONObject("bg_image").optString("retinaTablet");
    		}
    		if (!theme.tabBgActive.equals("")) {
    			theme.tabBgActiveImageRetina = json.optJSONObject("tab").optJSONObject("bg_active_image").optString("retinaTablet");
    		}
    	} else {
    		if (!theme.tabBg.equals("")) {
    			theme.tabBgImageRetina = json.optJSONObject("tab").optJSONObject("bg_image").optString("retina");
    		}
    		if (!theme.tabBgActive.equals("")) {
    			theme.tabBgActiveImageRetina = json.optJSONObject("tab").optJSONObject("bg_active_image").optString("retina");
    		}
    	}
    	}

    	// Content
    	if (!json.isNull("content")) {
    	theme.contentBg = json.optJSONObject("content").optString("bg");
    	theme.contentImage = json.optJSONObject("content").optString("image");
    	if (theme.contentBg != null && !theme.contentBg.equals("")) {
    	    theme.contentBg = theme.contentBg.substring(0, theme.contentBg.lastIndexOf("."));
    	}
    	if (theme.contentImage != null && !theme.contentImage.equals("")) {
    		theme.contentImage = theme.contentImage.substring(0, theme.contentImage.lastIndexOf("."));
    	}
    	theme.contentTopicColor = json.optJSONObject("content").optString("topic_color");
    	theme.contentDetailColor = json.optJSONObject("content").optString("detail_color");
    	theme.contentModify = json.optJSONObject("content").optString("modify");

    	// The normal image entry is read only when a content background is named.
    	if (!theme.contentBg.equals("")) {
    		theme.contentBgImageNormal = json.optJSONObject("content").optJSONObject("bg_image").optString("normal");
    	}
    	if (!theme.contentImage.equals("")) {
    		if (ScreenUtils.isTablet(ctx)) {
    			theme.contentImageAndroid = json.optJSONObject("content").optJSONObject("image_image").optString("android");
    		} else {
    			theme.contentImageAndroid = json.optJSONObject("content").optJSONObject("image_image").optString("android");
    		}
    	}
    	}

    	// Extra
    	if (!json.isNull("menu_background_active")) {
    		theme.menuBackgroundActive = json.optInt("menu_background_active");
    	}

    	if (!json.isNull("menu_background_color")) {
    		theme.menuBackgroundColor = json.optString("menu_background_color");
    	}

    	if (!json.isNull("menu_background_alpha")) {
    		// optDouble also accepts a numeric string, so an alpha given as "0.5" is read as 0.5.
    		theme.menuBackgroundAlpha = json.optDouble("menu_background_alpha");
    	}

    	return theme;
    }

    /**
     * Checks each background file in appDataDir under its extension-less name; the && chain stops
     * looking once one file is missing. For example, a type 1 theme needs four files and a type 2
     * theme needs five.
     */
    public static boolean areAssetsDownloaded(Context ctx, ThemeSpec themeSpec) {
    	boolean ret;
    	MyApplication application = (MyApplication) ctx.getApplicationContext();
    	ret = new File(application.appDataDir + File.separator + themeSpec.topBg).exists();
    	ret = ret && new File(application.appDataDir + File.separator + themeSpec.tabBg).exists();
    	ret = ret && new File(application.appDataDir + File.separator + themeSpec.tabBgActive).exists();
    	ret = ret && new File(application.appDataDir + File.separator + themeSpec.contentBg).exists();

    	// Themes of a type above 1 also need the content image
    	if (themeSpec.type > 1) {
    		ret = ret && new File(application.appDataDir + File.separator + themeSpec.contentImage).exists();
    	}

    	return ret;
    }
}
