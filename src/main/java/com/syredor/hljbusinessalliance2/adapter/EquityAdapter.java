/*
 * Shows each membership level as a list row with an icon, its name, a description and one action
 * button, and starts the network requests behind that button. The row whose level code equals
 * selectedId gets a cancel action; the others get an open action. selectedId stays "-1" until
 * resetSelection copies ApplicationData.memberLevel. The open and cancel paths each build a signed
 * XML request and hand the adapter to a task, and each parses the reply with a SAX handler that
 * also receives this adapter.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.EquityActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.EquityBean;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/** 会员权益 */
public class EquityAdapter extends BaseAdapter {

	private ArrayList<EquityBean> items;
	/**
	 * Compared against each row's level code in getView, so until resetSelection runs, only a
	 * level whose code is "-1" would show as selected.
	 */
	private String selectedId = "-1";
	ProgressBar progressBar;
	boolean loading = true;
	EquityActivity activity;

	public EquityAdapter(EquityActivity context, ArrayList<EquityBean> items,
			ProgressBar progressBar) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<EquityBean>();
		}
		// The mobile number is read once here, so ApplicationData.userInfo must be set before
		// construction, and later changes to it do not reach the request builders.
		this.mobileNum = ApplicationData.userInfo.getMobile();

		this.inflater = LayoutInflater.from(context);
		this.progressBar = progressBar;
		this.activity = context;
	}

	/**
	 * Rebinds every visible row, so the selected level switches from open to cancel in place.
	 */
	public void resetSelection() {
		this.loading = false;
		this.selectedId = ApplicationData.memberLevel;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public EquityBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if the list contents change.
		return position;
	}

	private LayoutInflater inflater;

	class ViewHolder {
		private TextView nameView;
		private TextView openButton;
		private TextView contentView;
	}

	private String mobileNum;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses the views cached in its tag and skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.item_equity, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.openButton = (TextView) convertView.findViewById(R.id.open);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EquityBean member = items.get(position);
		holder.nameView.setText(member.getName());
		Drawable drawable = activity.getResources().getDrawable(member.getIconRes());
		// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
		// its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.nameView.setCompoundDrawables(drawable, null, null, null);

		System.out.println(selectedId);
		System.out.println(member.getLevelCode());
		// String equality is used, so a level code of "2" matches selectedId "2" but not " 2".
		if (selectedId.equals(member.getLevelCode())) {
			holder.openButton.setVisibility(View.VISIBLE);
			holder.openButton.setText("取消" + member.getName());
			holder.openButton
					.setOnClickListener(new CancelMemberClickListener(this, member));
		} else {
			// Row 0 never offers an open button; INVISIBLE keeps its space, so row heights stay
			// equal.
			if (position == 0) {
				holder.openButton.setVisibility(View.INVISIBLE);
			} else {
				holder.openButton.setVisibility(View.VISIBLE);
			}
			holder.openButton.setText("开通" + member.getName());
			// The listener is replaced on every bind because a recycled row still holds the
			// previous row's listener and member.
			holder.openButton.setOnClickListener(new OpenMemberClickListener(this, position, member));

		}
		Drawable openDrawable = activity.getResources().getDrawable(member.getOpenIconRes());
		openDrawable.setBounds(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
		holder.openButton.setCompoundDrawables(openDrawable, null, null, null);

		holder.contentView.setText(member.getDescription());

		return convertView;
	}

	// 发起取消会员请求
	void startCancel(String levelCode) {
		new CancelMemberTask(this, levelCode).execute();
	}

	String resultCode;
	String resultMessage;

	/**
	 * 解析会员
	 */
	void parseCancelResponse(InputStream is) {
		// Parse failures are only printed, so the caller gets no signal and keeps whatever the
		// handler recorded before the error.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			CancelResponseHandler handler = new CancelResponseHandler(this);
			saxParser.parse(is, handler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构造取消会员请求
	 */
	String buildCancelXml(String levelCode) {
		// One timestamp feeds changedate, timestamp and the token, so all three agree.
		String time = currentTimestamp();
		// The digest input begins with "02", the same operation code as OprType, followed by the
		// mobile number, the level code, the 14-digit time and the app password; for level "3" the
		// level part is just "3".
		String token = SignUtil.digest("02" + mobileNum + levelCode + time + ApplicationData.appPassword);
		String requestString = "<hlwxcs> <heard>" + "     <spid>YOUR_SP_ID</spid>"
				+ "     <sppasswd>YOUR_SP_PASSWORD</sppasswd>"
				+ "     <OprType>02</OprType>" + "     <party>0000</party>"
				+ " </heard>" + " <body>" + "     <MobileNum>" + TextUtils.htmlEncode(mobileNum)
				+ "</MobileNum>" + "     <changedate>" + time
				+ "</changedate>" + "     <timestamp>" + time + "</timestamp>"
				+ "     <token>" + token + "</token>"
				+ "     <MemberLevel>" + levelCode + "</MemberLevel>" + " </body>"
				+ "</hlwxcs>";
		return requestString;
	}

	/**
	 * 发起开通会员请求
	 */
	final void startOpen(String levelCode) {
		new OpenMemberTask(this, levelCode).execute();
	}

	/**
	 * 解析开通会员的响应
	 */
	void parseOpenResponse(InputStream is) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			OpenResponseHandler handler = new OpenResponseHandler(this);
			saxParser.parse(is, handler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构造开通会员的请求
	 */
	final String buildOpenXml(String levelCode) {
		String time = currentTimestamp();
		// Same layout as the cancel token, but with operation code "01", matching OprType in the
		// body.
		String token = SignUtil.digest("01" + mobileNum + levelCode + time + ApplicationData.appPassword);
		StringBuilder sb = new StringBuilder();
		sb.append("<hlwxcs>");
		sb.append(" <heard>");
		sb.append("     <spid>YOUR_SP_ID</spid>");
		sb.append("     <sppasswd>YOUR_SP_PASSWORD</sppasswd>");
		sb.append("     <OprType>01</OprType>");
		sb.append("     <party>0000</party>");
		sb.append(" </heard>");
		sb.append(" <body>");
		sb.append("     <MobileNum>");
		sb.append(TextUtils.htmlEncode(mobileNum));
		sb.append("</MobileNum>");
		sb.append("     <changedate>");
		sb.append(time);
		sb.append("</changedate>");
		sb.append("     <timestamp>");
		sb.append(time);
		sb.append("</timestamp>");
		sb.append("     <token>");
		sb.append(token);
		sb.append("</token>");
		sb.append("     <MemberLevel>");
		sb.append(levelCode);
		sb.append("</MemberLevel>");
		sb.append(" </body>");
		sb.append("</hlwxcs>");
    	return sb.toString();
	}

	private String currentTimestamp() {
		Date date = new Date(System.currentTimeMillis());
		// Yields 14 digits in the device's default time zone, with a 24-hour hour field.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(date);
	}
}
