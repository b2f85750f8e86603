/*
 * Groups a main theme spec with optional header, footer and side tab lists, and checks whether the
 * files they need are already present.
 */
package com.garronia.model;

import android.content.Context;

import java.util.List;

public class ThemeConfig {
  public ThemeSpec mainTheme;
  public List<ThemeSpecTab> headerTabs;
  public List<ThemeSpecTab> footerTabs;
  public List<ThemeSpecTab> sideTabs;
  
  /**
   * Returns true only when the main theme's asset check passes and every non-null tab list passes
   * its file check. A null tab list is skipped and counts as passing, and a null themeConfig
   * throws NullPointerException.
   */
  public static boolean isValid(Context context, ThemeConfig themeConfig) {
    boolean valid = true;
    
    valid = valid && ThemeSpec.areAssetsDownloaded(context, themeConfig.mainTheme);
    ThemeSpec.areAssetsDownloaded(context, themeConfig.mainTheme);
    
    if( themeConfig.headerTabs != null ) {
      valid = valid && ThemeSpecTab.allFilesExist(context, themeConfig.headerTabs);
      ThemeSpecTab.allFilesExist(context, themeConfig.headerTabs);
    }
    
    if( themeConfig.footerTabs != null ) {
      valid = valid && ThemeSpecTab.allFilesExist(context, themeConfig.footerTabs);
      ThemeSpecTab.allFilesExist(context, themeConfig.footerTabs);
    }
    
    if( themeConfig.sideTabs != null ) {
      valid = valid && ThemeSpecTab.allFilesExist(context, themeConfig.sideTabs);
      ThemeSpecTab.allFilesExist(context, themeConfig.sideTabs);
    }
    
    return valid;
  }
}
