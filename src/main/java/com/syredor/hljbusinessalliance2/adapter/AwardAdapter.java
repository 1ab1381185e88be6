/*
 * Lists award records in rows of five views: name, start time, end time, a code string and an
 * image. bindView reformats each record's compact timestamps into readable ones and turns its
 * Base64 image text into a Bitmap through decodeBase64Image. The converted times pass through the
 * startTime and endTime fields, so a row shows whatever those fields hold once the try block ends.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.AwardRecord;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AwardAdapter extends BaseListAdapter<AwardRecord> {
	/**
	 * Rebuilt on every bind, first with the parsing pattern and then with the output pattern; it
	 * is not shared across rows.
	 */
	private SimpleDateFormat format;
	private String startTime;
	private String endTime;

	public AwardAdapter(Context context, List<AwardRecord> data) {
		super(context, R.layout.award_record_list_item);
		setList(data);
	}

	public void replaceItems(List<AwardRecord> data) {
		setList(data);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		// bindView's indexes 0 to 4 follow this order, from the name text through to the image
		// view.
		return new int[] { R.id.name, R.id.getTimeTv, R.id.allowTimeTv,
				R.id.yiWeimaTv, R.id.erWeimaIv };
	}

	@Override
	protected void bindView(int position, AwardRecord data) {
		findTextView(0).setText(data.getName());
		format = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			// Input is 14 digits in yyyyMMddHHmmss; output drops the seconds and adds separators
			// as yyyy-MM-dd HH:mm. If either parse fails, nothing is assigned, and both fields
			// keep the values of the last row that parsed, or null before any row has.
			Date st = format.parse(data.getStartTime());
			Date et = format.parse(data.getEndTime());
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			startTime = format.format(st);
			endTime = format.format(et);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		findTextView(1).setText(startTime);
		findTextView(2).setText(endTime);
		findTextView(3).setText(data.getCode());
		Bitmap bp = decodeBase64Image(data.getImage());
		// A null bitmap leaves the image view as it was.
		if (bp != null) {
			findImageView(4).setImageBitmap(bp);
		}
	}

	/**
	 * Returns null for null or empty input and for text Base64 cannot decode, since that exception
	 * is swallowed. BitmapFactory also returns null for bytes that are not a decodable image.
	 */
	public Bitmap decodeBase64Image(String base64Image) {
		Bitmap bitmap = null;
		byte[] bytes;
		if (base64Image == null || "".equals(base64Image)) {
			return bitmap;
		}
		try {
			bytes = Base64.decode(base64Image, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}
}
