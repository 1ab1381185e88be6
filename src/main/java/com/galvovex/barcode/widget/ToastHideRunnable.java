package com.galvovex.barcode.widget;

/**
 *  实现runnable 隐藏toast消息框 
 *
 *
 */
class ToastHideRunnable implements Runnable
  {
    final CustomToast toast;

    ToastHideRunnable(CustomToast t)
    {
    	toast = t;
    }
    
    
    @Override
    public void run()
    {
    	toast.removeView();
    }
  }
