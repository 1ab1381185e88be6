package com.syredor.hljbusinessalliance2.bean;

public class ChatMessage {
	private String name;
	private String time;
	private String content;
	private boolean left;

	public ChatMessage(String name, String time, String content, boolean left) {
		super();
		this.name = name;
		this.time = time;
		this.content = content;
		this.left = left;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public boolean isLeft() {
		return left;
	}
}
