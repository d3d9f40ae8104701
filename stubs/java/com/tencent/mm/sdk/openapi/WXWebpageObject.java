/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXWebpageObject (the SDK is not available
 * to this build): a web page to share.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
