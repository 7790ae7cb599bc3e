/*
 * Ticks the code-button countdown on the handler's thread. Each message takes one second off and
 * relabels the button, and at zero it resets the countdown.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.os.Handler;
import android.os.Message;

class CountdownHandlerCallback implements Handler.Callback {
    final FindPasswordFrag fragment;

    CountdownHandlerCallback(FindPasswordFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        --fragment.countdown;
        if(fragment.countdown <=0){
            fragment.resetCountdown("重新获取验证码");
        }else{
            fragment.codeButton.setText("重新获取(" + fragment.countdown + ")");
        }
        return false;
    }
}
