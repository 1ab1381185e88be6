package com.syredor.hljbusinessalliance2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchMainActivity activity;

	SearchTextWatcher(SearchMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 重新输入时隐藏"无结果"提示
		activity.resultLayout.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
