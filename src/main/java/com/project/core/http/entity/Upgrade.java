/*
 * Serializable holder of upgrade details, a version, flag, URL and tips, as public strings with
 * accessors. Nothing here compares versions or reads the flag, so that logic belongs to the
 * caller.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 升级信息解析
 *
 *
 */

public class Upgrade implements Serializable{

	private static final long serialVersionUID = 1L;

	public String Version;

	public String Flag;

	public String Url;

	public String Tips;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getTips() {
		return Tips;
	}

	public void setTips(String tips) {
		Tips = tips;
	}

}
