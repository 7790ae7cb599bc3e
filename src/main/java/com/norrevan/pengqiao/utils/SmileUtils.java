/*
 * Replaces bracketed text codes such as [ku] in chat text with inline drawable images. A static
 * block compiles each of the 41 code constants into a literal regex and maps it to its drawable.
 * addSmiles runs every pattern over a Spannable and attaches ImageSpans, getSmiledText wraps plain
 * text and runs addSmiles, and containsKey only tests for a match. The map is filled once at class
 * load and only read afterwards.
 */
package com.norrevan.pengqiao.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.norrevan.pengqiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将文字中的表情代码替换为表情图片
 */
public class SmileUtils {
	  /**
	   * Each constant is the exact text that stands for one image; the square brackets are part of
	   * the code and are matched literally.
	   */
	  public static final String  weixiao_1= "[weixiao]";                 
      public static final String  gaoguai_2= "[gaoguai]";
      public static final String  nanguo_3= "[nanguo]";
      public static final String  gaoxing_4= "[gaoxing]";
      public static final String  vhan_5= "[vhan]";
      public static final String  ku_6= "[ku]";
      public static final String  daku_7= "[daku]";
      public static final String  biezui_8= "[biezui]";
      public static final String  se_9= "[se]";
      public static final String  tiaopi_10= "[tiaopi]";
      public static final String  xiee_11= "[xiee]";
      public static final String  haixiu_12= "[haixiu]";
      public static final String  lengku_13= "[lengku]";
      public static final String  fadai_14= "[fadai]";
      public static final String  fahuo_15= "[fahuo]";
      public static final String  jingkong_16= "[jingkong]";
      public static final String  cahan_17= "[cahan]";
      public static final String  zaijian_18= "[zaijian]";
      public static final String  yinxian_19= "[yinxian]";
      public static final String  qinqin_20= "[qinqin]";
      public static final String  shuijiao_21= "[shuijiao]";
      public static final String  kun_22= "[kun]";
      public static final String  zhuakuang_23= "[zhuakuang]";
      public static final String  zhouma_24= "[zhouma]";
      public static final String  chanzui_25= "[chanzui]";
      public static final String  wabikong_26= "[wabikong]";
      public static final String  keai_27= "[keai]";
      public static final String  ganga_28= "[ganga]";
      public static final String  fendou_29= "[fendou]";
      public static final String  duzui_30= "[duzui]";
      public static final String  shuocuohua_31= "[shuocuohua]";
      public static final String  paishou_32= "[paishou]";
      public static final String  yun_33= "[yun]";
      public static final String  tu_34= "[tu]";
      public static final String  wenhao_35= "[wenhao]";
      public static final String  wuyuheixian_36= "[wuyuheixian]";
      public static final String  baiyan_37= "[baiyan]";
      public static final String  jiaoao_38= "[jiaoao]";
      public static final String  weiqu_39= "[weiqu]";
      public static final String  da_40= "[da]";
      public static final String  ciya_41= "[ciya]";

	/**
	 * Keyed by compiled Pattern, which compares by identity, so the map is only ever iterated,
	 * never looked up by key; HashMap iteration order is unspecified, so patterns are applied in
	 * no fixed order.
	 */
	private final static Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();

	/**
	 * One shared factory that getSmiledText uses to turn any CharSequence into a Spannable that
	 * can carry spans.
	 */
	private static final Spannable.Factory spannableFactory = Spannable.Factory
			.getInstance();
	static {
		// The order of these calls has no effect on matching, since the HashMap does not keep
		// insertion order.
		addPattern(emoticons, baiyan_37, R.drawable.emoji_baiyan);
		addPattern(emoticons, biezui_8, R.drawable.emoji_biezui);
		addPattern(emoticons, cahan_17, R.drawable.emoji_cahan);
		addPattern(emoticons, chanzui_25, R.drawable.emoji_chanzui);
		addPattern(emoticons, ciya_41, R.drawable.emoji_ciya);
		addPattern(emoticons, da_40, R.drawable.emoji_da);
		addPattern(emoticons, daku_7, R.drawable.emoji_daku);
		addPattern(emoticons, duzui_30, R.drawable.emoji_duzui);
		addPattern(emoticons, fadai_14, R.drawable.emoji_fadai);
		addPattern(emoticons, fahuo_15, R.drawable.emoji_fahuo);
		addPattern(emoticons, fendou_29, R.drawable.emoji_fendou);
		addPattern(emoticons, ganga_28, R.drawable.emoji_ganga);
		addPattern(emoticons, gaoguai_2, R.drawable.emoji_gaoguai);
		addPattern(emoticons, gaoxing_4, R.drawable.emoji_gaoxing);
		addPattern(emoticons, haixiu_12, R.drawable.emoji_haixiu);
		addPattern(emoticons, jiaoao_38, R.drawable.emoji_jiaoao);
		addPattern(emoticons, jingkong_16, R.drawable.emoji_jingkong);
		addPattern(emoticons, keai_27, R.drawable.emoji_keai);
		addPattern(emoticons, ku_6, R.drawable.emoji_ku);
		addPattern(emoticons, kun_22, R.drawable.emoji_kun);
		addPattern(emoticons, lengku_13, R.drawable.emoji_lengku);
		addPattern(emoticons, nanguo_3, R.drawable.emoji_nanguo);
		addPattern(emoticons, paishou_32, R.drawable.emoji_paishou);
		addPattern(emoticons, qinqin_20, R.drawable.emoji_qinqin);
		addPattern(emoticons, se_9, R.drawable.emoji_se);
		addPattern(emoticons, shuijiao_21, R.drawable.emoji_shuijiao);
		addPattern(emoticons, shuocuohua_31, R.drawable.emoji_shuocuohua);
		addPattern(emoticons, tiaopi_10, R.drawable.emoji_tiaopi);
		addPattern(emoticons, tu_34, R.drawable.emoji_tu);
		addPattern(emoticons, vhan_5, R.drawable.emoji_vhan);
		addPattern(emoticons, wabikong_26, R.drawable.emoji_wabikong);
		addPattern(emoticons, weiqu_39, R.drawable.emoji_weiqu);
		addPattern(emoticons, weixiao_1, R.drawable.emoji_weixiao);
		addPattern(emoticons, wenhao_35, R.drawable.emoji_wenhao);
		addPattern(emoticons, wuyuheixian_36, R.drawable.emoji_wuyuheixian);
		addPattern(emoticons, xiee_11, R.drawable.emoji_xiee);
		addPattern(emoticons, yinxian_19, R.drawable.emoji_yinxian);
		addPattern(emoticons, yun_33, R.drawable.emoji_yun);
		addPattern(emoticons, zaijian_18, R.drawable.emoji_zaijian);
		addPattern(emoticons, zhouma_24, R.drawable.emoji_zhouma);
		addPattern(emoticons, zhuakuang_23, R.drawable.emoji_zhuakuang);

	}

	private static void addPattern(Map<Pattern, Integer> map, String smile,
			int resource) {
		// Pattern.quote is needed because the codes start with '['; unquoted, "[ku]" would be a
		// character class matching a single 'k' or 'u' anywhere in the text.
		map.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	/**
	 * 判断该字符串是否包含某个key
	 * 
	 * @return 存在为true 不存在为false
	 */
	public static boolean containsKey(String key) {
		// Uses find, not matches, so the answer is whether any code appears anywhere in key: "hi
		// [ku]!" gives true, and an empty string gives false.
		for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(key);

			if (matcher.find())
				return true;
		}
		return false;
	}

	/**
	 * 替换文字为图片
	 */
	public static boolean addSmiles(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			// The Spannable is itself a CharSequence, so the matcher scans its text directly and
			// match offsets are span offsets.
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				// Checks existing ImageSpans overlapping the match: one lying wholly inside the
				// match is removed so it can be replaced, which keeps repeated calls from stacking
				// images on the same code; one reaching outside the match leaves this occurrence
				// without a new image.
				for (ImageSpan span : spannable.getSpans(matcher.start(),
						matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}
				// hasChanges becomes true whenever a span is set, even when it replaces an
				// identical one from an earlier call.
				if (set) {
					hasChanges = true;
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps the image from growing over text later
					// inserted at either edge; the span covers exactly the match, e.g. 3 to 7 for
					// "abc[ku]".
					spannable
							.setSpan(new ImageSpan(context, entry.getValue()),
									matcher.start(), matcher.end(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

		return hasChanges;
	}

	/**
	 * Builds a Spannable from text through the shared factory, applies addSmiles and returns it
	 * whether or not any code was replaced.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = spannableFactory
				.newSpannable(text);
		addSmiles(context, spannable);
		return spannable;
	}
	/**
	 * 
	 * @return 存放表情名字的列表
	 */
   public static List<String> getEmojiNames(){
	   // A fresh list on each call, so callers may change it; it holds the constants' field names
	   // with their number suffix, such as "ku_6", not the bracketed codes, in the same
	   // alphabetical order as the static block.
	   List<String> names  = new ArrayList<String>();
	   names.add("baiyan_37");
	   names.add("biezui_8");
	   names.add("cahan_17");
	   names.add("chanzui_25");
	   names.add("ciya_41");
	   names.add("da_40");
	   names.add("daku_7");
	   names.add("duzui_30");
	   names.add("fadai_14");
	   names.add("fahuo_15");
	   names.add("fendou_29");
	   names.add("ganga_28");
	   names.add("gaoguai_2");
	   names.add("gaoxing_4");
	   names.add("haixiu_12");
	   names.add("jiaoao_38");
	   names.add("jingkong_16");
	   names.add("keai_27");
	   names.add("ku_6");
	   names.add("kun_22");
	   names.add("lengku_13");
	   names.add("nanguo_3");
	   names.add("paishou_32");
	   names.add("qinqin_20");
	   names.add("se_9");
	   names.add("shuijiao_21");
	   names.add("shuocuohua_31");
	   names.add("tiaopi_10");
	   names.add("tu_34");
	   names.add("vhan_5");
	   names.add("wabikong_26");
	   names.add("weiqu_39");
	   names.add("weixiao_1");
	   names.add("wenhao_35");
	   names.add("wuyuheixian_36");
	   names.add("xiee_11");
	   names.add("yinxian_19");
	   names.add("yun_33");
	   names.add("zaijian_18");
	   names.add("zhouma_24");
	   names.add("zhuakuang_23");
	   return names;
   }
}
