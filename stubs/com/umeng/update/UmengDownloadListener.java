// Stand-in for the Umeng update SDK (a service): receives download progress (never called: there is no update to download).
package com.umeng.update;

public interface UmengDownloadListener {

	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
