package com.syredor.hljbusinessalliance2.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Comment;

/**
 * Click handler for one comment's image that opens a dialog with the transparent theme and loads
 * the image into it.
 */
class CodeGoodImagePreviewClickListener
  implements View.OnClickListener
{
  final CodeGoodDetailAdapter owner;
  private final Comment item;

  CodeGoodImagePreviewClickListener(CodeGoodDetailAdapter paramOwner, Comment paramComment)
  {
    this.owner = paramOwner;
    this.item = paramComment;
  }

  public void onClick(View paramView)
  {
    if (!"".equals(this.item.getImageUrl()))
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.context, R.style.Theme_Transparent);
      View localView = View.inflate(this.owner.context, R.layout.image_view, null);
      ImageView localImageView = (ImageView)localView.findViewById(R.id.imageView1);
      ImageLoader.getInstance().displayImage("http://" + this.item.getImageUrl(), localImageView, new CodeGoodPreviewImageLoadListener(this));
      localBuilder.setView(localView);
      AlertDialog localAlertDialog = localBuilder.create();
      // The dialog shows at once, and the image fills in whenever the loader finishes.
      localAlertDialog.show();
    }
  }
}
