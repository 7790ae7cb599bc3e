/*
 * Supplies the status-bar ticker text for new Easemob messages as the nickname plus a message
 * digest; the other hooks return null or 0.
 */
package com.norrevan.pengqiao.chat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.exceptions.EaseMobException;
import com.norrevan.pengqiao.utils.CommonUtils;

class MessageNotifier implements OnMessageNotifyListener {
	final ChatHelper chatHelper;

	MessageNotifier(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public String onNewMessageNotify(EMMessage message) {
		// 设置状态栏的消息提示，可以根据message的类型做相应提示
		String ticker = CommonUtils.getMessageDigest(message,
				chatHelper.appContext);
		if (message.getType() == Type.TXT) {
			// In text messages, bracketed tokens of two or three characters become a fixed label,
			// so "hi[abc]" becomes "hi" plus that label, while "[abcd]" is left as it is.
			ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		}

		String nickname = "";

		try {
			nickname = message.getStringAttribute("nickname");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}

		// With no nickname attribute the result starts with ": ", for example ": hello".
		return nickname + ": " + ticker;
	}

	@Override
	public String onLatestMessageNotify(EMMessage message, int fromUsersNum,
			int messageNum) {
		return null;
	}

	@Override
	public String onSetNotificationTitle(EMMessage message) {
		// 修改标题,这里使用默认
		return null;
	}

	@Override
	public int onSetSmallIcon(EMMessage message) {
		// 设置小图标，这里为默认
		return 0;
	}
}
