package com.syredor.hljbusinessalliance2.bean;

public class MobileInfo {
	private String name;
	private String phone;
	private String brand;
	private String time;
	private String duration;
	private String billValue1;
	private String billValue2;
	private String flowValue1;
	private String flowValue2;
	private String historyBillValue1;
	private String historyBillValue2;

	public MobileInfo() {
		super();
	}

	public MobileInfo(String name, String phone, String brand, String time,
			String duration, String billValue1, String billValue2,
			String flowValue1, String flowValue2, String historyBillValue1,
			String historyBillValue2) {
		super();
		this.name = name;
		this.phone = phone;
		this.brand = brand;
		this.time = time;
		this.duration = duration;
		this.billValue1 = billValue1;
		this.billValue2 = billValue2;
		this.flowValue1 = flowValue1;
		this.flowValue2 = flowValue2;
		this.historyBillValue1 = historyBillValue1;
		this.historyBillValue2 = historyBillValue2;
	}

	public String getName() {
		return name;
	}

	public void setValue1(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setValue2(String phone) {
		this.phone = phone;
	}

	public String getBrand() {
		return brand;
	}

	public void setValue3(String brand) {
		this.brand = brand;
	}

	public String getTime() {
		return time;
	}

	public void setValue4(String time) {
		this.time = time;
	}

	public String getDuration() {
		return duration;
	}

	public void setValue5(String duration) {
		this.duration = duration;
	}

	public String getBillValue1() {
		return billValue1;
	}

	public void setValue6(String billValue1) {
		this.billValue1 = billValue1;
	}

	public String getBillValue2() {
		return billValue2;
	}

	public void setValue7(String billValue2) {
		this.billValue2 = billValue2;
	}

	public String getFlowValue1() {
		return flowValue1;
	}

	public void setValue8(String flowValue1) {
		this.flowValue1 = flowValue1;
	}

	public String getFlowValue2() {
		return flowValue2;
	}

	public void setValue9(String flowValue2) {
		this.flowValue2 = flowValue2;
	}

	public String getHistoryBillValue1() {
		return historyBillValue1;
	}

	public void setValue10(String historyBillValue1) {
		this.historyBillValue1 = historyBillValue1;
	}

	public void setValue11(String historyBillValue2) {
		this.historyBillValue2 = historyBillValue2;
	}

	@Override
	public String toString() {
		String[] values = { name, phone, brand, time, duration, billValue1, billValue2, flowValue1, flowValue2, historyBillValue1, historyBillValue2 };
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
