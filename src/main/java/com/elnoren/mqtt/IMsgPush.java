/*
 * Declares the contract for a push-message backend: starting or stopping the service, reading its
 * state, and storing or reading the broker address, port, notification styles and named string
 * options, which MqttMsgPush implements.
 */
package com.elnoren.mqtt;

public interface IMsgPush {
	
	// 消息推送初始化配置
	public void initializeService();

	// 启动或关闭消息推送服务：ENABLE，DISABLE
	public void setServiceEnable(boolean bEnable);
	
	// 获取当前消息推送服务状态
	public boolean getServiceState();
	
	// 设置绑定消息的服务器端地址与端口号
	public void setBindUrl(String url);
	public String getBindUrl();
	public void setBindPort(int port);
	public int getBindPort();
	
	// 设置信息提示风格
	public void setNotifyStyle(String style, boolean bEnable);
	public boolean getNotifyStyle(String style);
	
	// 设置个性化option
	public void setUserDefinition(String option, String data);
	public String getUserDefinition(String option);
	
	public void setMsgPushApiKey(String strKey);
}
