/*
 * Binder returned by XmppService.onBind; clients in the same process call getService to reach the
 * service directly.
 */
package com.norrevan.pengqiao.service;

import android.os.Binder;

public class XmppBinder extends Binder {

  final XmppService service;

  public XmppBinder(XmppService service) {
    this.service = service;
  }

  public XmppService getService() {
    return service;
  }
}
