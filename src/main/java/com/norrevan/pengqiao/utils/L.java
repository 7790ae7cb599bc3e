/*
 * Wraps android.util.Log so that every call is dropped while the static isDebug flag is false.
 * Calls without a tag use the fixed TAG, and Class overloads use the class's fully qualified name
 * as the tag.
 */
package com.norrevan.pengqiao.utils;

import android.util.Log;

/**
 * debug开关控制
 * 
 */
public class L
{
    /**
     * Public and read on every call, so setting it to false silences all logging from the next
     * call on; it starts true.
     */
    public static boolean isDebug = true;
    private static final String TAG = "pengqiao";
    
    public static void i(String msg)
    {
        if (isDebug)
        {
            Log.i(TAG, msg);
        }
    }
    
    /**
     * The tag-taking and Class-taking overloads all write through Log.i whatever their name; only
     * the tag-less d, e and v use Log.d, Log.e and Log.v.
     */
    public static void v(String tag, String msg)
    {
        if (isDebug)
        {
            Log.i(tag, msg);
        }
    }
    
    public static void d(String tag, String msg)
    {
        if (isDebug)
        {
            Log.i(tag, msg);
        }
    }
    
    public static void i(String tag, String msg)
    {
        if (isDebug)
        {
            Log.i(tag, msg);
        }
    }
    
    public static void e(String tag, String msg)
    {
        if (isDebug)
        {
            Log.i(tag, msg);
        }
    }
    
    /**
     * clzz is dereferenced only inside the check, so a null class fails only while isDebug is
     * true.
     */
    public static void i(Class<?> clzz, String msg)
    {
        if (isDebug)
        {
            Log.i(clzz.getName(), msg);
        }
    }
    
    public static void d(String msg)
    {
        if (isDebug)
        {
            Log.d(TAG, msg);
        }
    }
    
    public static void e(String msg)
    {
        if (isDebug)
        {
            Log.e(TAG, msg);
        }
    }
    
    public static void v(String msg)
    {
        if (isDebug)
        {
            Log.v(TAG, msg);
        }
    }
    
    public static void d(Class<?> clzz, String msg)
    {
        if (isDebug)
        {
            Log.i(clzz.getName(), msg);
        }
    }
    
    public static void e(Class<?> clzz, String msg)
    {
        if (isDebug)
        {
            Log.i(clzz.getName(), msg);
        }
    }
    
    public static void v(Class<?> clzz, String msg)
    {
        if (isDebug)
        {
            Log.i(clzz.getName(), msg);
        }
    }
}
