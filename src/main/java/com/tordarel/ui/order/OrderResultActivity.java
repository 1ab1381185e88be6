/*
 * Shows the message from a successful validation, taken from the RESULT_MESSAGE extra and split
 * into lines. Both the header back button and the hardware back key open MyCaptureActivity and
 * close this screen.
 */
package com.tordarel.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.barcode.widget.ProgressDialogFragment;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.syredor.hljbusinessalliance2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderResultActivity extends BaseActivity implements View.OnClickListener {

    private View backButton;
    private TextView actionNameView;
    private RelativeLayout contentLayout;
    private TextView titleView;
    ProgressDialogFragment dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aafounderctivity_order_result);

        initViews();
        Intent i = getIntent();
        // RESULT_MESSAGE must be present, because showResultText calls indexOf on it and that
        // throws on null.
        String information = i.getStringExtra("RESULT_MESSAGE");
        showResultText(information);
    }

    private void showResultText(String information) {
        // 按字面的 \\r 把结果文本拆成多行显示
        List<String> list = new ArrayList<String>();
        String text = "";

        // Each pass takes the text before the next two-character backslash-r sequence, appends it
        // with a real CRLF, and keeps the rest. Example: "Paid\rOK", where \r is a literal
        // backslash and r, shows "Paid", a line break, then "OK". A trailing separator leaves an
        // empty rest, which adds nothing.
        while (true) {
            int pos = information.indexOf("\\r");
            if (pos == -1) {
                break;
            } else {
                String subStr = information.substring(0, pos);
                list.add(subStr);
                int index = pos + "\\r".length();
                information = information.substring(index);

                text += subStr;
                text += "\r\n";
            }
        }

        if (information.length() > 0) {
            list.add(information);
            text += information;
        }
        actionNameView.setText(text);
        list.add("");
    }

    public void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_order_result_content);
        contentLayout.setOnClickListener(this);

        // back button
        View includeView=findViewById(R.id.order_top_includeID);
        // The back button and the title both come from the same included header, looked up twice
        // by the same id.
        backButton = includeView.findViewById(R.id.head_btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // title
        View includeView2=findViewById(R.id.order_top_includeID);
        titleView = (TextView) includeView2.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.order_result_title);

        actionNameView = (TextView) findViewById(R.id.tv_action_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_btn_back:
            startActivity(new Intent(OrderResultActivity.this, MyCaptureActivity.class));
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Key code 4 is the back key. Like the header button, it opens the scanner screen, closes
        // this one and returns false. All other keys get the default handling.
        if (keyCode == 4) {// 对手机返回键的处理
            startActivity(new Intent(OrderResultActivity.this, MyCaptureActivity.class));
            finish();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
