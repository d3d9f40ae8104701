/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXVideoObject (the SDK is not available
 * to this build): a video to share.
 */
package com.tencent.mm.sdk.openapi;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
	public String videoUrl;
}
