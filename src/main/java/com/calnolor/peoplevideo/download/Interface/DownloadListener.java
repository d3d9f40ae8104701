/*
 * Callbacks for a download's progress value and for its success, failure, pause or cancel
 * outcomes.
 */
package com.calnolor.peoplevideo.download.Interface;

public interface DownloadListener {

	void onProgress(int progress);

	void onSuccess();

	void onFailed();

	void onPaused();

	void onCanceled();
}
