/*
 * The callback that AlbumGridAdapter calls with its current selectedMap size.
 */
package com.norrevan.pengqiao.adapter.image;

/**
 * Told the number of picked images each time a pick is added or removed.
 */
public interface OnSelectCountListener {
	void onSelectCountChanged(int count);
}
