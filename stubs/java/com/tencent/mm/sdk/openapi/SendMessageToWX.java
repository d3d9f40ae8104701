/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.SendMessageToWX (the SDK is not available
 * to this build): a share request and the two places it can go.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
