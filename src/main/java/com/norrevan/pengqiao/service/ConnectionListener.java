/*
 * Watches the SDK connection state. For error -1014 it clears the logged-in flag and posts a
 * ShowKickDialogTask to the service handler, so the dialog is built on the main thread whichever
 * thread reports the disconnect.
 */
package com.norrevan.pengqiao.service;

import android.view.WindowManager;

import com.easemob.EMConnectionListener;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class ConnectionListener implements EMConnectionListener {

    final XmppService service;

    ConnectionListener(XmppService service) {
        this.service = service;
    }

    public void showKickDialog() {

        MessageDialog dialog = new MessageDialog(service).createDialog();
        dialog.setCancelable(false);
        // The system-alert window type lets the dialog appear from the service context with no
        // activity. Because it can't be cancelled, it closes only through the confirm button,
        // which logs the user out.
        dialog.getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setTitle("异地登录").setMessage("您的帐号已经被异地登录，请您重新登录").setConfirmButton("确定", new KickDialogClickListener(this)).show();
    }

    @Override
    public void onConnected() {
        L.d("网络已连接");
    }

    @Override
    public void onDisconnected(int error) {
        L.d("网络错 误 --" + error);
        if (error == -1023) {
            L.e("账号已经被移除");

        } else if (error == -1014) {

            L.d("网络错误啦");
            ConfigUtil.setLogined(service, false);

            service.handler.post(new ShowKickDialogTask(this));
        }
    }
}
