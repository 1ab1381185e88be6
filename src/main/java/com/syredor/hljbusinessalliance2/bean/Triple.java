package com.syredor.hljbusinessalliance2.bean;

public class Triple {
	private String first;
	private String second;
	private String third;
	private String fourth;

	public Triple() {
		super();
	}

	public Triple(String first, String second, String third, String fourth) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	public String getId() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getName() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getType() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getShopId() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	@Override
	public String toString() {
		String[] values = { first, second, third, fourth };
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				builder.append(";");
			if (values[i] == null || values[i].length() == 0)
				builder.append("@");
			else
				builder.append(values[i]);
		}
		return builder.toString();
	}
}
