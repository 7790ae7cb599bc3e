/*
 * Resolves avatar names to drawables by resource lookup and lists the 33 names in order; the names
 * are built from a counter, not read from resources.
 */
package com.norrevan.pengqiao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The avatar images, drawables named tuxing_001 ... tuxing_009, tuxing_0010 ... tuxing_0033.
 */
public class ChoiceImageUtil {

	private final Context context;

	public ChoiceImageUtil(Context context) {
		this.context = context;
	}

	/** The drawable with this resource name (any case); null for a null or unknown name. */
	public Drawable getImage(String name) {
		if (name == null) {
			return null;
		}
		// getIdentifier returns 0 when no drawable has the lower-cased name; "TUXING_005" is
		// lower-cased and finds tuxing_005.
		int id = context.getResources().getIdentifier(name.toLowerCase(Locale.US), "drawable",
				context.getPackageName());
		if (id == 0) {
			return null;
		}
		return context.getResources().getDrawable(id);
	}

	/** The avatar names in display order. */
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= 33; i++) {
			// Plain concatenation without padding: 5 gives "tuxing_005" and 27 gives
			// "tuxing_0027".
			names.add("tuxing_00" + i);
		}
		return names;
	}
}
