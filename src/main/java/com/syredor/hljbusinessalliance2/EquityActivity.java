/*
 * A membership-level page. A fixed list of two EquityBean entries (levels "3" and "5") is shown
 * through EquityAdapter, with pulling disabled. onCreate either shows the level already held in
 * ApplicationData.memberLevel or starts EquityLoadTask to fetch it. buildRequestXml builds the
 * request body from the user's mobile number. parseLevels feeds the response stream through a SAX
 * parser into MemberLevelXmlHandler, which is given this activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.EquityAdapter;
import com.syredor.hljbusinessalliance2.bean.EquityBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 
 * @类功能描述（此类的作用）：权益页面
 * 
 */
public class EquityActivity extends BaseActivity {

    private TextView levelText; // 当前会员等级
    
    ProgressBar loadingBar;
    
    private PullToRefreshListView listView; // 会员等级列表

    private RelativeLayout backLayout; // 返回按钮
    
    String currentLevel, lastLevel, pendingLevel; // 当前等级
    
    private ArrayList<EquityBean> levels;

    EquityAdapter adapter;
    
    boolean hasLoaded;
    
    private View errorView;
    
    /**
     * 
     * 功能： 加载标题 加载数据
     * 
     * 备注：
     * 
     * @param savedInstanceState
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity);
        initViews();
        bindListeners();
        // A null, empty, "-1" or "0" level triggers a fetch. Any other value, for example "3", is
        // shown at once and the adapter's selection is reset.
        if (ApplicationData.memberLevel != null) {
        	if ("-1".equals(ApplicationData.memberLevel) || TextUtils.isEmpty(ApplicationData.memberLevel)) {
        		fetchLevels();
            } else if ("0".equals(ApplicationData.memberLevel)) {
                fetchLevels();
            } else {
                showLevel();
                adapter.resetSelection();
            }
        } else {
            fetchLevels();
        }
    }
    
	/**
	 * 
	 * 功能：显示用户等级数据
	 * 
	 * 备注：
	 * */

    public void showLevel() {
        // TextUtils.isEmpty treats null as empty, so null, "" and "-1" all show "未开通会员", as does
        // "0". "3" and "5" get their names. Any other value leaves levelText unchanged.
        currentLevel = ApplicationData.memberLevel;
        if (!"-1".equals(currentLevel) && !TextUtils.isEmpty(currentLevel)) {
            if ("0".equals(currentLevel)) { // 未开通会员
                levelText.setText("未开通会员");
            } else if ("3".equals(currentLevel)) { // 精英会员
                levelText.setText("精英会员");
            } else if ("5".equals(currentLevel)) { // 至尊会员
                levelText.setText("至尊会员");
            } 
        } else {
            levelText.setText("未开通会员");
        }
    }

    /**
     * 
     * 功能：请求会员等级数据
     * 
     * 备注：
     * 
     */
    private void fetchLevels() {
        // Each call builds and starts a new EquityLoadTask.
        new EquityLoadTask(this).execute(new Void[0]);
    }

    /**
     * 
     * 功能：解析会员等级数据
     * 
     * 备注：
     * 
     * @param rawData
     * 
     */
    final void parseLevels(InputStream rawData) {
        // 得到XML解析对象
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // 解析器
        try {
            // Parser setup, SAX and stream errors are only printed. The handler then sees whatever
            // was parsed before the failure.
            SAXParser parser = factory.newSAXParser();
            parser.parse(rawData, new MemberLevelXmlHandler(this));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 功能：生成向服务器请求的xml数据
     * 
     * 备注：
     * 
     * @return 向服务器进行请求的xml数据
     * 
     * 
     */
    final String buildRequestXml() {
        // The mobile number is concatenated into the XML escaped. ApplicationData.userInfo must be
        // non-null when this runs. changedate and MemberLevel are sent empty.
        String rxml = "<hlwxcs> <heard>     <spid>YOUR_SP_ID</spid>     <sppasswd>YOUR_SP_PASSWORD</sppasswd>     <OprType>10</OprType>     <party>0000</party> </heard> <body>     <MobileNum>"
                + TextUtils.htmlEncode(ApplicationData.userInfo.getMobile())
                + "</MobileNum>     <changedate></changedate>     <MemberLevel></MemberLevel> </body></hlwxcs>";
        return rxml;
    }

    /**
     * 
     * 功能： 定义界面元素
     * 
     * 备注：将布局内的组件进行初始化
     * 
     * 调用者： onCreate()方法
     * 
     */
    private void initViews() {
        levelText = (TextView) findViewById(R.id.tv_level);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        listView = (PullToRefreshListView) findViewById(R.id.lv_equity);
        errorView = findViewById(R.id.v_error_activity_my_equity);
        // These level ids "3" and "5" are the same strings showLevel maps to "精英会员" and "至尊会员".
        EquityBean level1 = new EquityBean("3", "精英会员",
				"3元/月，可使用移动积分、电子券、以及支付宝、银行卡兑换或购买商盟商品，享受所有商品优惠折扣。小投入，大回报。",
                R.drawable.vip_god, R.drawable.open_vip_icon);
        EquityBean level2 = new EquityBean("5", "至尊会员", "尚未开通此功能，敬请期待...",
                R.drawable.vip_zhanshi_icon, R.drawable.open_diamond_vip_icon);
        levels = new ArrayList<EquityBean>();
        levels.add(level1);
        levels.add(level2);
        adapter = new EquityAdapter(this, levels,
                loadingBar);
        listView.setAdapter(adapter);
        // Pulling is disabled; the list only shows the two entries built above.
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * 
     * 功能：为Actvitiy中的控件添加监听器
     * 
     * 备注：
     * 
     * ①backLayout点击返回上级activity
     * 
     * 调用者： onCreate()方法
     * 
     */
    private void bindListeners() {
        backLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }

        });

    }
}
