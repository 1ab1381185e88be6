package com.syredor.hljbusinessalliance2;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    private final MoreFragment fragment;

    UpdateDialogListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int eventCode) {
        switch (eventCode) {
            case 5:
                fragment.dialogDismissed = true;
                break;
            case 6:
                fragment.dialogDismissed = true;
                break;
        }
    }
}
