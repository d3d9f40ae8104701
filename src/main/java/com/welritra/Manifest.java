package com.welritra;

/**
 * Permission names as full strings. Code that checks or requests one of these must use the exact
 * value, so editing a string changes which permission is meant.
 */
public final class Manifest {
    public static final class permission {
        /**
         * This permission can be used to protect activities that use download manager.
         */
        public static final String ACCESS_DOWNLOAD_MANAGER="com.lemon.android.download.permission.ACCESS_DOWNLOAD_MANAGER";
        /**
         * This permission allows advanced access to the download manager.
         * @hide
         */
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.lemon.android.download.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        /**
         * This permission owned by download manager to protect the receiving of
         * ACTION_DOWNLOAD_COMPLETED.
         */
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.lemon.android.download.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
}
