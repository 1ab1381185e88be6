package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class SysMessage implements Serializable {
	private String id;
	private String title;
	private String time;
	private String content;
	private String type;

	public SysMessage(String id, String title, String time, String content,
			String type) {
		super();
		this.id = id;
		this.title = title;
		this.time = time;
		this.content = content;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}
}
