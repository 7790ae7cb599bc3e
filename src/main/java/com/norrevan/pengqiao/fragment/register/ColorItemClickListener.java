/*
 * Tracks taps in the color list: the tapped item's string becomes the picker's selectedColor, the
 * adapter is told so it can redraw its highlight, and the choice is logged. Nothing is saved until
 * the confirm button.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.utils.L;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceColorFrag colorFragment;

	ColorItemClickListener(ChoiceColorFrag colorFragment) {
		this.colorFragment = colorFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		colorFragment.selectedColor = (String) colorFragment.colorList.getItemAtPosition(position);
		colorFragment.colorAdapter.setSelectedColor(colorFragment.selectedColor);// 改变选中颜色
		L.d("选择的颜色是" + colorFragment.selectedColor);
	}
}
