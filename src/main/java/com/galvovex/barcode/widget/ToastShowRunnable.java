/*
 * Runnable that CustomToast posts to its Handler in show(); running it attaches the toast's view
 * through showView.
 */
package com.galvovex.barcode.widget;

/**
 *  实现runnable 显示toast消息框 
 *
 *
 */
class ToastShowRunnable implements Runnable
  {
    final CustomToast toast;

    ToastShowRunnable(CustomToast t)
    {
    	toast = t;
    }
    
    
    @Override
    public void run()
    {
    	toast.showView();
    }
  }
