/*
 * Maps palette keys to opaque ARGB colours and lists the keys; only keys in PALETTE resolve, and
 * anything else falls back to DEFAULT_COLOR, which equals the first key.
 */
package com.norrevan.pengqiao.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The palette of user colours. A key is the colour's 6-digit hex value without "#" (e.g. "E92119").
 */
public class ColorUtils {

	/** The palette keys in display order. */
	private static final String[] PALETTE = { "E92119", "F36C21", "F5A623", "8BC34A", "2BAE66",
			"00A2AE", "1E88E5", "3F51B5", "7E57C2", "C2185B", "795548", "607D8B" };

	/** Used for null or unknown keys. */
	private static final int DEFAULT_COLOR = 0xFFE92119;

	public ColorUtils() {
	}

	/** ARGB value of a palette key, in any case; the default colour for a null or unknown key. */
	public int getColor(String key) {
		if (key == null) {
			return DEFAULT_COLOR;
		}
		// Trimming and upper-casing let " e92119" match "E92119".
		String upper = key.trim().toUpperCase(Locale.US);
		for (String name : PALETTE) {
			if (name.equals(upper)) {
				// The hex key fills the low 24 bits and the OR sets full alpha: "1E88E5" gives
				// 0x1E88E5, then 0xFF1E88E5.
				return 0xFF000000 | Integer.parseInt(name, 16);
			}
		}
		return DEFAULT_COLOR;
	}

	/** The palette keys in display order. */
	public List<String> getColor() {
		// Returns a new list on each call, so callers may change it without touching PALETTE.
		List<String> names = new ArrayList<String>();
		for (String name : PALETTE) {
			names.add(name);
		}
		return names;
	}
}
