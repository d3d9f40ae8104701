/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.lemon.android.download.notification;

public class DownloadNotification{
}
