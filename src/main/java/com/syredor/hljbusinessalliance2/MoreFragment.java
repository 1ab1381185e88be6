/*
 * Settings-style screen that inflates a fixed layout of option rows and routes every row click,
 * plus clicks on a few inner views, to one onClick switch keyed by view id. onCreateView only
 * inflates; view lookup and listener wiring wait until onActivityCreated, which first stores the
 * host activity because the update listeners read it later. Only two rows act. The invite row
 * opens the SMS app with a prefilled message, and the check row starts a forced update check whose
 * result and dialog callbacks go to UpdateResultListener and UpdateDialogListener. Every other
 * case just breaks.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends ShakeBaseFragment implements View.OnClickListener{

    private View rootView;

    /**
     * Row containers, each looked up by id in findViews and registered with this fragment as its
     * click listener.
     */
    private RelativeLayout appLayout,remindLayout,noImageLayout,
            shareLayout,inviteLayout,textSizeLayout,cleanLayout,feedbackLayout,
            paidHelpLayout,checkLayout,aboutLayout;

    private ImageView noImageView;
    private TextView textSizeText,cleanText,checkText;

    /**
     * Package-visible so that UpdateResultListener can use it as a toast context; it is null until
     * onActivityCreated runs.
     */
    Activity activity;
    private View placeholderView;
    /**
     * Package-visible flag that starts true; nothing in this class changes it.
     */
    boolean dialogDismissed = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.fragment_more1, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before any click, since checkForUpdate passes it to the update agent and the
        // result listener reads it.
        activity =  this.getActivity();

        // findViews must run before setListeners, or the fields are still null when listeners are
        // attached.
        findViews();
        setListeners();
    }

    private void setListeners() {
        appLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        noImageLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        paidHelpLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        noImageView.setOnClickListener(this);
        textSizeText.setOnClickListener(this);
        cleanText.setOnClickListener(this);
        checkText.setOnClickListener(this);
        // inviteLayout is registered a second time with the same listener, so its clicks still
        // dispatch once.
        inviteLayout.setOnClickListener(this);
    }

    private void findViews() {
        appLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_app));
        remindLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_remind));
        noImageLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_no_image));
        shareLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_share));
        inviteLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_invitiing));
        textSizeLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_textsize));
        cleanLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_clean));
        feedbackLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_feedback));
        paidHelpLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_paid_help));
        checkLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_check));
        aboutLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_more_about));

        noImageView = ((ImageView) rootView.findViewById(R.id.iv_no_image));
        textSizeText = ((TextView) rootView.findViewById(R.id.tv_more_textsize));
        cleanText = ((TextView) rootView.findViewById(R.id.tv_more_clean));
        checkText = ((TextView) rootView.findViewById(R.id.tv_more_check));
    }

    @Override
    public void onClick(View v) {
        // Every registered view lands here; cases with only a break consume the click without any
        // effect.
        switch (v.getId()) {
            case R.id.rl_more_app:
                break;
            case R.id.rl_more_remind:

                break;
            case R.id.rl_more_no_image:

                break;
            case R.id.iv_no_image://nothing to do
                break;
            case R.id.rl_more_share:

                break;
            case R.id.rl_more_invitiing:
                // An smsto URI with nothing after the colon, so no recipient is preset.
                Uri smsToUri = Uri.parse("smsto:");
                sendInviteSms(smsToUri);
                break;
            case R.id.rl_more_textsize:

                break;
            case R.id.tv_more_textsize://nothing

                break;
            case R.id.rl_more_clean:

                break;
            case R.id.tv_more_clean://nothing

                break;
            case R.id.rl_more_feedback:

                break;
            case R.id.rl_more_paid_help:

                break;
            case R.id.rl_more_check:
                checkForUpdate();
                break;
            case R.id.tv_more_check://nothing

                break;
            case R.id.rl_more_about:

                break;
        }

    }
    private void sendInviteSms(Uri smsToUri) {
        // ACTION_VIEW together with the sms_body extra prefills the message text.
        Intent intent = new android.content.Intent(Intent.ACTION_VIEW, smsToUri);

        intent.putExtra("sms_body", "来使用我们的乐购通呗，优惠多多哦");
        // Intent.setType clears the data URI, so the intent resolves by this MIME type with the
        // sms_body extra rather than by the smsto URI.
        intent.setType("vnd.android-dir/mms-sms");
        // Request code 1002 identifies this launch to onActivityResult, which this class does not
        // override.
        startActivityForResult(intent, 1002);
    }
    private void checkForUpdate() {
        // Each click starts a check against the host activity and then creates fresh listener
        // objects bound to this fragment.
        UmengUpdateAgent.forceUpdate(this.activity);
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
