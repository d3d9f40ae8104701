/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXMediaMessage (the SDK is not available
 * to this build): a shared message around one media object.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
