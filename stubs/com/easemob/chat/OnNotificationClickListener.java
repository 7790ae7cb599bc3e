// Stands in for the chat SDK's OnNotificationClickListener (intent of the SDK's own notification; never called here).
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {

    Intent onNotificationClick(EMMessage message);
}
