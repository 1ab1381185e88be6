/*
 * Holds a parsed CheckIn response in public string fields plus an XmlStatus; only mStatus has
 * accessors, and it sits beside a separate plain-string Status field.
 */
package com.project.core.http.entity;

/**
 * CheckIn的Xml的封装。
 * 
 * 
 */
public class XmlCheckIn {
	public String TransactionID; // 校验交易ID
	public XmlStatus mStatus;
	public String UpdateFlag; // 升级标志
	public String EncryptKey; // 加密因子
	public String SoftVersion; // 最新的软件版本号
	public String UpdateAddress; // 升级包下载链接
	public String ServerTime; // 服务器时间
	public String Status; // 响应状态码
	public String Message; // 响应错误消息
	public String Code; // 错误码
	public String ExtContent;

	public XmlStatus getmStatus() {
		return mStatus;
	}

	public void setmStatus(XmlStatus mStatus) {
		this.mStatus = mStatus;
	}
}
