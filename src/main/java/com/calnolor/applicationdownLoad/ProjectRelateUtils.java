/*
 * Shared helpers for the download screens. They cover broadcast action names, red-dot and dialog
 * state kept through SharedPreferenceUtil under channel-prefixed keys, and an in-memory cache of
 * database download records keyed by package name. OpenSQLiteDataBase must run before isDownLaod
 * or isFileExistInDB, since it creates the DAO and fills the cache; closeSQLiteDataBase drops the
 * DAO again. The static changeDatas map collects one tag per channel until it is cleared.
 */
package com.calnolor.applicationdownLoad;

import android.content.Context;
import android.os.Environment;

import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectRelateUtils {
  public static final String APP_OPEN = "open";

  public static final String APP_INSTALL = "install";

  public static final String APP_DOWNLOADING = "downlaoding";

  public static final String APP_DOWN = "download";

  public static final String APP_PAUSE = "pause";

  /**
   * ApplicationDownLoader broadcasts the first three of these: when a worker's stream ends, when
   * it fails, and after each buffer.
   */
  public static String ACTION_UPDATE_VIEW = "rmsx_action_update_view";
  public static String ACTION_UPDATE_ERROR_VIEW = "rmsx_action_update_error_view";
  public static String ACTION_UPDATE_PROGRESS_BAR = "rmsx_action_update_progress_bar";
  public static String ACTION_UPDATE_ALL_VIEW = "rmsx_action_update_all_view";

  ApplicationDao mApplicationDao = null;

  /**
   * When several records share a package name, the last one loaded wins.
   */
  private Map<String, ApplicationDownloadItemInfo> DataList = new HashMap<String, ApplicationDownloadItemInfo>();

  public static int currentAppNum = 0;
  public static int currentGameNum = 0;


  public static String DOWNLOADPATH = Environment
          .getExternalStorageDirectory() + "/PeopleVideo/application/";// 保存文件的地址

  private static boolean isAppRedShow = false;
  private static boolean isGameRedShow = false;

  private static Map<String, String> changeDatas = new HashMap<String, String>();

  // 首次启动判断（今天）
  public static boolean isFirstLaunch(String channel) {
    // Compares the day stored under channel + "todayLauched" with today's yyyy-MM-dd string. On a
    // match, both red-dot flags and the "app" and "game" tags are cleared and false is returned;
    // the date is rewritten under the fragment_column key, not the channel key. Otherwise today is
    // stored for the channel, the flags and tags are set, and true is returned.
    boolean isToday = false;
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String today = sdf.format(date);
    String lastDayStr = SharedPreferenceUtil.getInfoFromShared(channel
            + "todayLauched", "");
    if (lastDayStr.equals(today)) {
      ProjectRelateUtils.setAppRedShow(false);
      ProjectRelateUtils.setGameRedShow(false);
      SharedPreferenceUtil.setInfoToShared(
              "fragment_column" + "todayLauched", today);

      setPopRecommondDialog("app", "0");
      setPopRecommondDialog("game", "0");
    } else {
      SharedPreferenceUtil.setInfoToShared(channel + "todayLauched", today);
      ProjectRelateUtils.setAppRedShow(true);
      ProjectRelateUtils.setGameRedShow(true);
      setPopRecommondDialog("app", "1");
      setPopRecommondDialog("game", "1");
      isToday = true;
    }
    return isToday;
  }

  // 判断应用是否有更新
  public static boolean isUpdateApp(String channel, String appNum) {
    // While the app red dot is showing, the new count is simply stored and true is returned.
    // Otherwise it is compared with the stored count (default "0"): stored "5" with appNum "5"
    // clears the dot and returns false, while appNum "6" is stored, shows the dot and returns
    // true.
    boolean isUpdate = true;
    if (isAppRedShow()) {

      SharedPreferenceUtil
              .setInfoToShared(channel + "app_num", appNum);
      setPopRecommondDialog("app", "1");
    } else {
      String lastAppNum = SharedPreferenceUtil.getInfoFromShared(channel
              + "app_num", "0");
      if (lastAppNum.equals(appNum)) {
        ProjectRelateUtils.setAppRedShow(false);
        SharedPreferenceUtil.setInfoToShared("fragment_column" + "app_num",
                appNum);
        setPopRecommondDialog("app", "0");
        isUpdate = false;
      } else {
        SharedPreferenceUtil.setInfoToShared(channel + "app_num",
                appNum);
        ProjectRelateUtils.setAppRedShow(true);
        setPopRecommondDialog("app", "1");
      }
    }

    return isUpdate;
  }

  // 判断游戏是否有更新
  public static boolean isUpdateGame(String channel, String appNum) {
    // Same rules as isUpdateApp, using the game flag and the game_num keys.
    boolean isUpdate = true;
    if (isGameRedShow()) {

      SharedPreferenceUtil.setInfoToShared(channel + "game_num",
              appNum);
      setPopRecommondDialog("game", "1");
    } else {
      String lastAppNum = SharedPreferenceUtil.getInfoFromShared(channel
              + "game_num", "0");
      if (lastAppNum.equals(appNum)) {
        ProjectRelateUtils.setGameRedShow(false);
        SharedPreferenceUtil.setInfoToShared("fragment_column" + "game_num",
                appNum);
        setPopRecommondDialog("game", "0");
        isUpdate = false;
      } else {
        SharedPreferenceUtil.setInfoToShared(channel + "game_num",
                appNum);
        setPopRecommondDialog("game", "1");
        ProjectRelateUtils.setGameRedShow(true);
      }
    }
    return isUpdate;
  }

  public boolean isDownLaod(Context ctx, String savefilename) {
    // True only when the .apk exists and its cached record is within 10 bytes of complete, e.g.
    // compeleteSize 1000 against endPos 999. A file without a record is deleted, and a record
    // without a file is removed from the database and the cache. Exceptions while checking an
    // existing file give false.
    boolean isDown = false;
    String localfile = DOWNLOADPATH + savefilename + ".apk";

    File file = new File(localfile);
    if (file.exists()) {
      try {
        ApplicationDownloadItemInfo item = DataList.get(savefilename);
        if (item == null) {
          file.delete();
        } else {
          if (Math.abs(item.getCompeleteSize() - item.getEndPos()) < 10) {
            isDown = true;
          }
        }
      } catch (Exception e) {
      }
    } else {
      mApplicationDao.deletePackageName(savefilename);
      DataList.remove(savefilename);
    }
    return isDown;
  }

  public boolean isFileExistInDB(String savefilename) {
    boolean isExist = false;
    ApplicationDownloadItemInfo item = DataList.get(savefilename);
    if (item != null) {
      isExist = true;
    }
    return isExist;
  }

  public static boolean isAppRedShow() {
    return isAppRedShow;
  }

  public static void setAppRedShow(boolean isAppRedShow) {
    ProjectRelateUtils.isAppRedShow = isAppRedShow;
  }

  public static boolean isGameRedShow() {
    return isGameRedShow;
  }

  public static void setGameRedShow(boolean isGameRedShow) {
    ProjectRelateUtils.isGameRedShow = isGameRedShow;
  }

  public void OpenSQLiteDataBase(Context ctx) {
    mApplicationDao = new ApplicationDao(ctx);
    List<ApplicationDownloadItemInfo> list = mApplicationDao.getInfos();
    // Clearing first keeps records deleted from the database out of the cache.
    DataList.clear();
    int listSize = list.size();
    for (int i = 0; i < listSize; i++) {
      DataList.put(list.get(i).getPackageName(), list.get(i));
    }
  }

  public void closeSQLiteDataBase() {
    mApplicationDao.closeDb();
    mApplicationDao = null;
  }

  public static boolean isPopRecommondDialog(String channel) {
    boolean ispopdialog = false;
    // Only the stored value "1" pops the dialog; a missing value defaults to "0".
    String tag = SharedPreferenceUtil.getInfoFromShared(channel, "0");
    if ("1".equals(tag)) {
      ispopdialog = true;
    }

    return ispopdialog;
  }

  public static void setPopRecommondDialog(String channel, String tag) {
    SharedPreferenceUtil.setInfoToShared(channel, tag);
  }

  public static void clearChangeDatas() {
    changeDatas.clear();
  }

  public static void addChangeDatas(String channel, String tag) {
    // Keeps the first tag added for a channel; later tags are ignored until clearChangeDatas runs.
    if (!isExistChangeData(channel)) {
      changeDatas.put(channel, tag);
    }
  }

  private static boolean isExistChangeData(String channel) {
    String temp = changeDatas.get(channel);
    if (temp != null) {
      return true;
    }
    return false;
  }

  public static int getChangeDatasSize() {
    return changeDatas.size();
  }

  public static String getChangeData(String channel) {
    return changeDatas.get(channel);
  }

  public static Set<String> getChangeDataKeys() {
    // This is the map's live key view, so it reflects later adds and clears.
    return changeDatas.keySet();
  }


}
