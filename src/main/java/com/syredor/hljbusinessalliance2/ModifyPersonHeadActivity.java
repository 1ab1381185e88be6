/*
 * Offers three choices for replacing the user's head image: pick from the album, take a photo, or
 * cancel. The album and camera choices hand off to DownloadHelper and pass the caller's modifyType
 * as the request code. onActivityResult then sorts each returned result by request-code range.
 * Results in the top range are wrapped under "data" and handed back to the caller. Results in the
 * lower ranges start a crop step, which again returns here.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.DownloadHelper;

public class ModifyPersonHeadActivity extends Activity implements
        View.OnClickListener {
    private TextView cancelTv;// 取消
    private TextView albumTv;// 相册
    private TextView photographTv;// 拍照
    /**
     * Read from the "extra" int extra, or -1 when the caller gave none. It is passed unchanged to
     * both DownloadHelper pick calls.
     */
    private int modifyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_person_head);
        modifyType=getIntent().getIntExtra("extra",-1);
        initViews();
    }

    private void initViews() {
        cancelTv = (TextView) findViewById(R.id.tv_cancle_modify_person_head);
        albumTv = (TextView) findViewById(R.id.tv_from_photo_album_modify_person_head);
        photographTv = (TextView) findViewById(R.id.tv_photograph_modify_person_head);
        cancelTv.setOnClickListener(this);
        albumTv.setOnClickListener(this);
        photographTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from_photo_album_modify_person_head:// 相册
                DownloadHelper.pickFromAlbum(this,modifyType);
                break;

            case R.id.tv_photograph_modify_person_head:// 拍照
                String status = Environment.getExternalStorageState();
                // The camera is offered only when external storage is mounted; otherwise the tap
                // does nothing and shows no message.
                if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                	DownloadHelper.takePhoto(this, modifyType);
                }
                break;

            case R.id.tv_cancle_modify_person_head:// 取消
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes of 100000000 and above, with data present, end this screen: the whole
        // returned Intent is nested under "data" and the result code is passed through to the
        // caller.
        if(requestCode>=100000000&&data!=null){
        	Intent intent=new Intent();
        	intent.putExtra("data", data);
        	setResult(resultCode, intent);
        	finish();
        	overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
                   	    
		}else if(requestCode<10000){//照相第一步
        	// Codes below 10000 crop the file from DownloadHelper.getPhotoFile() with the same
        	// code; a null file skips the crop silently.
        	if(DownloadHelper.getPhotoFile()!=null){
        		DownloadHelper.cropImage(this,Uri.fromFile(DownloadHelper.getPhotoFile()),requestCode);
        	}
        }else{//裁剪或者相册
        	if(data!=null){
        		// Integer division maps the code down before cropping, e.g. 60000 → 6 → 3 and
        		// 50000 → 5 → 2. With no data, nothing happens.
        		DownloadHelper.cropImage(this,data.getData(),requestCode/10000/2);
        	}
        }
    }
}
