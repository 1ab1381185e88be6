package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class MemberCouponItemClickListener implements OnItemClickListener
{
    final MemberActivity activity;

    MemberCouponItemClickListener(MemberActivity memberactivity)
    {
        super();
        activity = memberactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        if (activity.listType == 1)
        {
            // Flash-sale items can only be opened inside the sale window
            if (activity.startDate.before(activity.unusedDate) || activity.startDate.after(activity.endDate))
            {
                ToastUtil.show("\u8be5\u65f6\u95f4\u6bb5\u4e0d\u53ef\u4ee5\u8fdb\u884c\u62a2\u8d2d");
                return;
            }
            Recommend item = activity.listAdapter.getItem(position - 1);
            Intent intent = new Intent(activity, CouponDetailsActivity.class);
            intent.putExtra("id", item.getGoodsId());
            intent.putExtra("shop_id", item.getShopId());
            intent.putExtra("type", activity.listType);
            activity.startActivity(intent);
            return;
        } else
        {
            Recommend item = activity.gridAdapter.getItem(position - 1);
            Intent intent = new Intent(activity, CouponDetailsActivity.class);
            intent.putExtra("id", item.getGoodsId());
            intent.putExtra("shop_id", item.getShopId());
            intent.putExtra("type", activity.listType);
            activity.startActivity(intent);
            return;
        }
    }
}
