/*
 * Keeps the grid position it was created for and passes that position to AlbumGridAdapter.toggle
 * on every click.
 */
package com.norrevan.pengqiao.adapter.image;

import android.view.View;

/**
 * Tap on an album grid cell: picks or unpicks its image.
 */
class AlbumCellClickListener implements View.OnClickListener {
	final AlbumGridAdapter adapter;
	final int position;

	AlbumCellClickListener(AlbumGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.toggle(position);
	}
}
