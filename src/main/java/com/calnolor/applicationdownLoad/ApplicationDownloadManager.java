/*
 * Keeps a process-wide table of ApplicationDownLoader objects keyed by download URL. The map is
 * static, so every manager instance shares the same entries, and the constructor ignores its
 * context.
 */
package com.calnolor.applicationdownLoad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApplicationDownloadManager {

  private static Map<String, ApplicationDownLoader> downloaders = new HashMap<String, ApplicationDownLoader>();

  public ApplicationDownloadManager(Context context) {

  }

  public int getDownLoaderCount() {
    return downloaders.size();
  }

  public ApplicationDownLoader getDownLoader(String url) {
    return downloaders.get(url);
  }

  public void deleteDownLoader(String url) {
    if (isExistDownLoader(url)) {
      downloaders.remove(url);
    }
  }

  public boolean isExistDownLoader(String url) {
    return downloaders.containsKey(url);
  }

  /**
   * Replaces any downloader already stored under this URL.
   */
  public void putDownLaoder(String url, ApplicationDownLoader downLoader) {
    downloaders.put(url, downLoader);
  }

}
