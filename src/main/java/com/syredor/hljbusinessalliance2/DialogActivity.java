/*
 * A dialog-styled screen with two image buttons and a "show" checkbox. Each button gets its own
 * listener object, and each listener is given this activity. The back key is swallowed, so the
 * only ways out are through those listeners.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * 
 * @类功能描述（此类的作用）：增加页面type为dialog
 * 
 */

public class DialogActivity extends BaseActivity {

	private ImageView addButton; // 添加按钮
	private ImageView laterButton; // 稍后按钮
	CheckBox showCheckBox; // 是否显示
	
	/**
	 * 
	 * 功能： 创建并初始化Activity
	 * 
	 * 备注：
	 * 
	 * @param savedInstanceState
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		initViews();
		bindListeners();
	}

	/**
	 * 
	 * 功能： 绑定页面上的监听事件
	 * 
	 * 备注： addButton点击，未登录进入登录页面，已登录进入权益页面
	 * 备注： laterButton点击，勾选不再提示时保存flag，finish
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindListeners() {
		addButton.setOnClickListener(new DialogLoginListener(this));
		laterButton.setOnClickListener(new DialogNoRemindListener(this));
	}

	/**
	 * 
	 * 功能： 绑定布局中的组件
	 * 
	 * 备注：将布局中的组件绑定相应的ID
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		addButton = (ImageView) findViewById(R.id.iv_add);
		laterButton = (ImageView) findViewById(R.id.iv_later);
		showCheckBox = (CheckBox) findViewById(R.id.cb_show);
	}

	/**
	 * 
	 * 功能：捕捉返回事件按钮
	 * 
	 * 备注：
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 捕捉返回事件
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so the activity cannot be dismissed with it.
			// Every other key goes to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
