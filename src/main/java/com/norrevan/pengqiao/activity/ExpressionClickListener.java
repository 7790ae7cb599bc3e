/*
 * Handles taps on the emotion grid of the chat input. Tapping an emoji cell appends the matching
 * smiley text to the input box. Tapping the delete cell removes either one character or one whole
 * emoji code before the cursor. Each adapter item is the name of a static field on SmileUtils, and
 * that field's value is the text passed to getSmiledText.
 */
package com.norrevan.pengqiao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.banner.EmotionGridAdapter;
import com.norrevan.pengqiao.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final EmotionGridAdapter adapter;

    ExpressionClickListener(ChatActivity activity, EmotionGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        String filename = adapter.getItem(position);
        try {
            if (filename != "delete_expression") { // 不是删除键，显示表情
                // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                Class clz = Class.forName("com.norrevan.pengqiao.utils.SmileUtils");
                // getField finds only public fields; a name with no such field throws, the
                // exception is caught below, and the input stays unchanged.
                Field field = clz.getField(filename);
                activity.inputEdit.append(SmileUtils.getSmiledText(activity,
                        (String) field.get(null)));
            } else { // 删除文字或者表情
                if (!TextUtils.isEmpty(activity.inputEdit.getText())) {

                    int selectionStart = activity.inputEdit.getSelectionStart();// 获取光标的位置
                    // With the cursor at 0 there is nothing before it, so nothing is deleted.
                    if (selectionStart > 0) {
                        String body = activity.inputEdit.getText()
                                .toString();
                        String tempStr = body.substring(0, selectionStart);
                        // Example: body "hi[x]" with the cursor at 5 gives i = 2 and cs "[x]". If
                        // SmileUtils knows "[x]", the range 2..5 is deleted; otherwise only the
                        // character at 4 is deleted.
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i,
                                    selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                activity.inputEdit.getEditableText()
                                        .delete(i, selectionStart);
                            else
                                activity.inputEdit.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                        } else {
                            activity.inputEdit.getEditableText().delete(
                                    selectionStart - 1, selectionStart);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
