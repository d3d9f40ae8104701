/*
 * Declares no fields or methods, so it adds nothing beyond Object.
 */
package com.calnolor.peoplevideo.download.app;

public class MainActivity {
}
