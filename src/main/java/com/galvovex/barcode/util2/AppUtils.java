/*
 * Static helpers for an Android UI. They pull a day wheel back to the chosen month's length, sum a
 * ListView's full content height, keep a static list of activities that can be finished together,
 * and read or write values through SharedPrefs under fixed keys. The leap-year rule serves both
 * the wheel clamping and the day count, and the static calendar and activity list are shared by
 * every caller.
 */
package com.galvovex.barcode.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.galvovex.barcode.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class AppUtils {
	private static Calendar calendar = Calendar.getInstance();
	/**
	 * START_YEAR is the year shown at index 0 of the year wheel, so index = year - START_YEAR.
	 */
	private static final int START_YEAR = 2001, FIRST_INDEX = 0,
			MAX_YEAR = 9999;

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

	/**
	 * Wheels hold 0-based indexes, so day and month are each index+1, and pYear, not the year
	 * wheel, decides leap years. A day past the month's end is pulled back to its last day, and a
	 * day of 28 or less is left alone.
	 */
	public static void syncDateWheels(Context context, WheelView yearW,
			WheelView monthW, WheelView daysW, int pYear, int pMonth, int pDays) {
		int currentMonth = monthW.getCurrentItem() + 1;
		// Example: month index 1 (February) with day index 30 (the 31st) and pYear 2023, not a
		// leap year, gives day index 27, the 28th. With 2024 it gives index 28, the 29th.
		if (daysW.getCurrentItem() + 1 == 31) {
			if (currentMonth == 2 || currentMonth == 4 || currentMonth == 6
					|| currentMonth == 9 || currentMonth == 11) {
				if (currentMonth == 2) {
					if (isLeapYear(pYear)) {
						daysW.setCurrentItem(28);
					} else {
						daysW.setCurrentItem(27);
					}
				} else {
					daysW.setCurrentItem(29);
				}
			}
		} else if (daysW.getCurrentItem() + 1 == 30) {
			if (currentMonth == 2) {
				if (isLeapYear(pYear)) {
					daysW.setCurrentItem(28);
				} else {
					daysW.setCurrentItem(27);
				}
			} else {
				daysW.setCurrentItem(29);
			}
		} else if (daysW.getCurrentItem() + 1 == 29) {
			if (currentMonth == 2) {
				if (isLeapYear(pYear)) {
					daysW.setCurrentItem(28);
				} else {
					daysW.setCurrentItem(27);
				}
			} else {
				daysW.setCurrentItem(28);
			}
		}
		calendar.set(Calendar.YEAR, pYear);
		calendar.set(Calendar.MONTH, monthW.getCurrentItem() + 1);
		yearW.setCurrentItem(pYear - START_YEAR);
		getDaysInMonth(pYear, pMonth);
		return;
	}

	/**
	 * Takes a 1-based month: (2000, 2) gives 29 since 2000 is divisible by 400, (1900, 2) gives
	 * 28, and a month outside 1 to 12 gives 0.
	 */
	public static int getDaysInMonth(int year, int month) {
		int numDays = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			numDays = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			numDays = 30;
			break;
		case 2:
			numDays = isLeapYear(year) ? 29 : 28;
			break;
		}
		return numDays;
	}

	/**
	 * Sums each row's height measured with no size limit, then adds one divider between each pair
	 * of rows plus the top and bottom padding. A null list, a null adapter or no rows gives 0.
	 */
	public static int getListViewHeight(ListView list) {
		if (list == null) {
			return 0;
		}
		Adapter adapter = list.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int totalHeight = 0;
		if (adapter.getCount() > 0) {
			int dividerHeight = list.getDividerHeight();
			// Example: 3 rows of 40 px with 2 px dividers and no padding give 120 + 2*2 = 124.
			int dividerTotalHeight = (adapter.getCount() - 1) * dividerHeight;
			for (int i = 0; i < adapter.getCount(); i++) {
				View view = adapter.getView(i, null, list);
				view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				totalHeight += view.getMeasuredHeight();
			}
			totalHeight += dividerTotalHeight + list.getPaddingTop()
					+ list.getPaddingBottom();
		}
		return totalHeight;
	}

	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * 添加activity
	 * 
	 * @param activity
	 */
	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 删除activity
	 * 
	 * @param activity
	 */
	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 退出应用程序关闭所有activity
	 */
	public static void finishAll() {
		// Each registered activity is finished in list order, but the entries stay in the list
		// until removeActivity takes them out.
		for (int i = 0; i < activities.size(); i++) {
			activities.get(i).finish();
		}
	}

	// 是否打开语音播报
	public static boolean isOpenVoice(Context context) {
		return SharedPrefs.getInstance(context).getBoolean("is_open_voice");
	}

	// 设置打开播报状态
	public static void setOpenVoice(Context context, Boolean flag) {
		SharedPrefs.getInstance(context).putBoolean("is_open_voice", flag);
	}

	// 是否打印回执单
	public static boolean isPrintSlip(Context contex) {
		return SharedPrefs.getInstance(contex)
				.getBoolean("print_slip");
	}

	// 设置打印回执单状态
	public static void setPrintSlip(Context context, Boolean flag) {
		SharedPrefs.getInstance(context).putBoolean(
				"print_slip", flag);
	}

	// 获取报警次数
	public static int getAlNumber(Context context) {
		return SharedPrefs.getInstance(context)
				.getIntOrMinusOne("al_number");
	}

	// 设置报警次数
	public static void setAlNumber(Context context, int number) {
		SharedPrefs.getInstance(context)
				.putInt("al_number", number);
	}
	
	/**
	 * The key is spelled frist_in_appcation, and reads and writes must keep that exact spelling to
	 * find earlier values.
	 */
	public static void setFirstInApp(Context context, boolean first) {
		SharedPrefs.getInstance(context).putBoolean(
				"frist_in_appcation", first);
	}

	public static boolean isFirstInApp(Context context) {
		return SharedPrefs.getInstance(context)
				.getBoolean("frist_in_appcation");
	}

	public static void setCurTime(Context context, String curTime) {
		SharedPrefs.getInstance(context).putString(
				"cur_time", curTime);
	}

	public static String getCurTime(Context context) {
		return SharedPrefs.getInstance(context).getString(
				"cur_time");
	}

	public static void setTodayHasTip(Context context, boolean first) {
		SharedPrefs.getInstance(context).putBoolean(
				"today_has_tip", first);
	}

	public static boolean isTodayHasTip(Context context) {
		return SharedPrefs.getInstance(context)
				.getBoolean("today_has_tip");
	}
}
