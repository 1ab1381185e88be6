package com.syredor.hljbusinessalliance2.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Comment;

class CommentImageClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	CommentImageClickListener(GoodsAdapter goodsadapter, Comment comment1) {
		this.adapter = goodsadapter;
		comment = comment1;
	}

	private final Comment comment;

	@Override
	public void onClick(View v) {
		// An empty image URL opens no dialog.
		if ("".equals(comment.getImageUrl())) {

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context,
					R.style.Theme_Transparent);
			View view = View.inflate(adapter.context, R.layout.image_view, null);
			ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
			ImageLoader.getInstance().displayImage("http://" + comment.getImageUrl(), iv,
					new DialogImageListener(this));
			builder.setView(view);
			builder.create().show();
		}
	
		
	}

}
