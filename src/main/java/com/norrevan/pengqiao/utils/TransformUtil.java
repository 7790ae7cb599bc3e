/*
 * Text helpers for a chat client: rough "how long ago" and "how far" labels, conversions between a
 * mobile number and an XMPP JID, and message times shown relative to today. All methods are static
 * and keep no state of their own; the time and distance labels read the unit constants declared at
 * the top.
 */
package com.norrevan.pengqiao.utils;

import android.test.AndroidTestCase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.packet.DelayInfo;

public class TransformUtil  extends AndroidTestCase{

	/**
	 * Millisecond units; YEAR counts 365 days and ignores leap years.
	 */
	public static long YEAR=86400000L*365;
	public static long DAY=86400000;
	public static long HOUR=3600000;
	public static long MINUTE=60000;
	public static long SECOND=1000;

	/**
	 * Distances are in meters; each step is ten times the last.
	 */
	public static int KM_1=1000;	// 1 公里
	public static int KM_10=KM_1 * 10;		//10公里
	public static int KM_100=KM_10 * 10;	// 100公里
	public static int KM_1000=KM_100 * 10;	//1000 公里
	public static int KM_10000=KM_1000 * 10;	// 10000 公里  (1万公里)

	/**
	 * 输入一个时间戳, 大概返回一个距离这个时间戳距离现在的时间
	 */
	public static String timeDelta2String(long time){
		StringBuilder builder=new StringBuilder();

		long delta=System.currentTimeMillis()-time;

		if(delta<0){
			builder.append("输入时间大于当前时间");
		}
		else if(delta/SECOND==0){
			builder.append("刚刚");
		}
		else if(delta/SECOND<60){
			builder.append(delta/SECOND).append("秒前");
		}
		else if(delta/MINUTE<60){
			builder.append(delta/MINUTE).append("分钟前");
		}
		else if(delta/HOUR<24){
			builder.append(delta/HOUR).append("小时前");
		}
		else if(delta/DAY<365){
			builder.append(delta/DAY).append("天前");
		}
		else if(delta/YEAR!=0){
			builder.append(delta/YEAR).append("年前");
		}
		else{
			builder.append("时间有误");
		}


		return builder.toString();
	}

	public static String mobile2BareJid(String mobile){
		return mobile+"@chat.example";
	}

	public static String mobile2FullJid(String mobile){
		return mobile2BareJid(mobile)+"/mobile";
	}

	/**
	 * 输入一个距离，大概返回展示这个距离的描述
	 */
	public static String distanceDelta2String(int delta){
		StringBuilder builder=new StringBuilder();
		int abs=Math.abs(delta);
		// Under 1 km rounds up to the next 100 m: 350 gives 3+1, "400米以内", 900 to 999 give
		// "1公里以内", and 0 gives "100米以内". Math.abs(Integer.MIN_VALUE) stays negative, so no branch
		// matches and the result is empty.
		if(abs<KM_1 && abs>=0){
			int tmp=abs/100;
			if(tmp==9){
				builder.append("1公里以内");
			}
			else{
				tmp++;
				builder.append(tmp*100).append("米以内");
			}
		}
		else if(abs>=KM_1 && abs<KM_10){
			// Same scheme per decade, always one unit above: 2500 m gives "3公里以内" and exactly 2000
			// m does too.
			int tmp=abs/KM_1;
			tmp++;
			builder.append(tmp).append("公里以内");
		}
		else if(abs>=KM_10 && abs<KM_100){
			int tmp=abs/KM_10;
			tmp++;
			builder.append(tmp*10).append("公里以内");
		}
		else if(abs>=KM_100 && abs<KM_1000){
			int tmp=abs/KM_100;
			tmp++;
			builder.append(tmp*100).append("公里以内");
		}
		else if(abs>=KM_1000 && abs<KM_10000){
			int tmp=abs/KM_1000;
			tmp++;
			builder.append(tmp*1000).append("公里以内");
		}
		else if(abs>=KM_10000){
			builder.append("万里之外");
		}
		return builder.toString();
	}

	public static String jid2Mobile(String jid){
		// Keeps the text before the first '@', lowercased; a string without '@' is returned whole,
		// lowercased.
		String[] strings=jid.split("@");
		return strings[0].toLowerCase(Locale.ENGLISH);
	}

	public static String getJabberID(String xmppId) {
		String[] mids = xmppId.split("/");
		return mids[0].toLowerCase(Locale.ENGLISH);
	}

	/**
	 * get Xmpp resource
	 */
	public static String getResource(String xmppid) {
		// Only a JID with exactly one '/' yields a resource; "a@b/c/d" or a trailing "/" gives the
		// default "smack".
		String[] mids = xmppid.split("/");
		if (mids != null && mids.length == 2) {
			return mids[1];
		} else {
			return "smack";
		}
	}

	public static boolean isSameDay(Date date, Date date2) {
		// Compares two dates by their default-locale date text, so only the calendar day in the
		// default time zone counts.
		String day1 = SimpleDateFormat.getDateInstance().format(date);
		String day2 = SimpleDateFormat.getDateInstance().format(date2);
		if (day1.equals(day2)) {
			return true;
		}
		return false;
	}

	public static String messageTimeForamt(long timestamp) {
		SimpleDateFormat todayformat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		SimpleDateFormat yesteday = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);
		SimpleDateFormat beforeYesteday = new SimpleDateFormat("前天 HH:mm", Locale.CHINA);

		SimpleDateFormat other = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
		StringBuilder builder = new StringBuilder();
		Date smsTime = new Date(timestamp);
		new GregorianCalendar().setTimeInMillis(timestamp);
		Date nowDate = new Date();
		// Yesterday and the day before are now minus one and two calendar days; a message from
		// 23:10 yesterday shows as "昨天 23:10", one three days back gets the full date.
		GregorianCalendar yestedayCa = new GregorianCalendar();
		yestedayCa.setTime(nowDate);
		yestedayCa.add(Calendar.DATE, -1);

		GregorianCalendar beforeYestedayCa = new GregorianCalendar();
		beforeYestedayCa.setTime(nowDate);
		beforeYestedayCa.add(Calendar.DATE, -2);

		if (isSameDay(smsTime, nowDate)) {
			builder.append(todayformat.format(smsTime));
		} else if (isSameDay(smsTime, yestedayCa.getTime())) {
			builder.append(yesteday.format(smsTime));
		} else if (isSameDay(smsTime, beforeYestedayCa.getTime())) {
			builder.append(beforeYesteday.format(smsTime));
		} else {
			builder.append(other.format(smsTime));
		}
		return builder.toString();
	}

	public static long getChatTime(Message message) {
		long longTime=System.currentTimeMillis();
		// Uses the sender's delayed-delivery stamp, trying urn:xmpp:delay and then the older
		// jabber:x:delay; without either, the message is dated at receipt time.
		DelayInfo timeInfo = (DelayInfo) message.getExtension("delay", "urn:xmpp:delay");
		if (timeInfo==null){ timeInfo = (DelayInfo) message.getExtension("x", "jabber:x:delay");}
		if (timeInfo != null) {
			Date hiscompetteTime = timeInfo.getStamp();
			longTime=hiscompetteTime.getTime();
		}
		return longTime;
	}
}
