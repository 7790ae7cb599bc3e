/*
 * Declares an empty activity that adds nothing to the platform Activity defaults.
 */
package com.norrevan.pengqiao.activity.chat;

import android.app.Activity;

public class VoiceCallActivity extends Activity
{

}
