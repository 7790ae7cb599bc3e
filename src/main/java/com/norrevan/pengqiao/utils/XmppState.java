package com.norrevan.pengqiao.utils;

/**
 * 用户连接状态
 * 
 * 
 */
public enum XmppState
{
    //连接为空
    CONNECTIONISNULL,
    //可用状态
    AVAIABLE,
    //断开状态
    UNAVAIABLE,
    //正在连接状态
    CONNECTTING,
    //已鉴权状态
    AUTHENTICATED;
}
