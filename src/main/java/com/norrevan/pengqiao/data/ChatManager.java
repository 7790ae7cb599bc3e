/*
 * Keeps the local chat store in step with the chat SDK: sent and received SDK messages become
 * ChatMessage rows. Each contact also has a ChatSession summary holding the preview, message
 * count, date and unread count. Observers of the message and session content URIs are notified
 * after each change. When a message comes for a jid with no session, the contact's User is looked
 * up through UserManager, first locally and then on the server. The message is stored only once a
 * callback delivers that user, so a first message may be saved later, or not at all if no user is
 * found.
 */
package com.norrevan.pengqiao.data;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.norrevan.pengqiao.db.ChatDao;
import com.norrevan.pengqiao.db.ChatProvider;
import com.norrevan.pengqiao.db.ChatSessionProvider;
import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.TransformUtil;

import java.util.List;

public class ChatManager {

	private ChatDao chatDao;

	/**
	 * Used by the send paths; fetchUserAndCreateSession builds its own UserManager for each lookup
	 * instead.
	 */
	private UserManager userManager;

	private Context context;

	public ChatManager(Context context) {
		this.context = context;
		chatDao = new ChatDao(context);
		this.userManager = new UserManager(context);
	}

	/**
	 * Finds the row by the SDK message id and rewrites only its status. An id with no stored row
	 * does nothing and sends no notification. Same work as updateMessageStatusById, keyed from the
	 * EMMessage.
	 */
	public void updateMessageStatus(EMMessage message, int status) {
		String packet_id = message.getMsgId();
		ChatMessage chatMessage = chatDao.findMessageByPacketId(packet_id);
		if (chatMessage != null) {
			chatMessage.setStatus(status);
			chatDao.saveMessage(chatMessage);
			// Both URIs are notified, as saveAndNotify does, so observers of either table reload.
			context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
					null);
			context.getContentResolver().notifyChange(
					ChatSessionProvider.CONTENT_URI, null);
		}
	}

	/**
	 * Stores a locally sent image with status 5, direction 1 as in buildOutgoingMessage, type 1 as
	 * in fillImageMessage, the local file path, and the current time rather than the SDK message
	 * time.
	 */
	public void sendImageMessage(String localPath, String to, EMMessage message) {
		String mobile = TransformUtil.jid2Mobile(to);
		// Looked up first so a stored user can seed a new session. If none is stored, findUser
		// starts a server search whose result is only cached, since NoopUserCallback ignores it.
		User user = userManager.findUser(mobile, new NoopUserCallback(this));
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setStatus(5);
		chatMessage.setAccount(ConfigUtil.getMobile(context));
		chatMessage.setDirection(1);
		chatMessage.setDate(System.currentTimeMillis());
		chatMessage.setJid(to);
		chatMessage.setPacket_id(message.getMsgId());
		chatMessage.setType(1);
		chatMessage.setMessage("图片");
		chatMessage.setLocal_path(localPath);
		// A session is built only when none exists for this jid. An existing session is saved
		// unchanged, so its count, date and preview are not updated. With no session and no stored
		// user, the message is stored once the server finds the user, as onMessageSent does.
		ChatSession session = getSession(to);
		if (session == null) {
			if (user == null) {
				// A second server search, this one carrying the callback that builds the session
				// and stores the message.
				userManager.searchUserOnServer(mobile, new NewSessionUserCallback(this, chatMessage));
				return;
			}
			session = createSession(chatMessage, user);
		}
		saveAndNotify(chatMessage, session);
	}

	/**
	 * Sets unread to 0 on an existing session and notifies session observers; an unknown jid does
	 * nothing.
	 */
	public void clearUnreadCount(String jid) {
		ChatSession session = chatDao.findSessionByJid(jid);
		if (session != null) {
			session.setUnread_count(0);
			chatDao.saveSession(session);
			context.getContentResolver().notifyChange(ChatSessionProvider.CONTENT_URI, null);
		}
	}

	/**
	 * Casts the body to ImageMessageBody, so it must get only IMAGE messages. Copies the
	 * thumbnail, remote and local URLs and marks the row as type 1 with the fixed image preview
	 * text.
	 */
	public void fillImageMessage(EMMessage message, ChatMessage chatMessage) {
		ImageMessageBody body = (ImageMessageBody) message.getBody();
		chatMessage.setThund(body.getThumbnailUrl());
		chatMessage.setOrigin(body.getRemoteUrl());
		chatMessage.setLocal_path(body.getLocalUrl());
		chatMessage.setType(1);
		chatMessage.setMessage("图片");
		L.d(body.getThumbnailUrl());
		L.d(body.getRemoteUrl());
		L.d(body.getLocalUrl());
	}

	public int getTotalUnreadCount() {
		return chatDao.getTotalUnreadCount();
	}

	public void updateMessageStatusById(String packet_id, int status) {
		ChatMessage chatMessage = chatDao.findMessageByPacketId(packet_id);
		if (chatMessage != null) {
			chatMessage.setStatus(status);
			chatDao.saveMessage(chatMessage);
			context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
					null);
			context.getContentResolver().notifyChange(
					ChatSessionProvider.CONTENT_URI, null);
		}
	}

	/**
	 * Records a text message this user sent. With a stored session for the recipient it bumps the
	 * count, date and preview but leaves unread unchanged. With none, the message waits for the
	 * recipient's User through NewSessionUserCallback and is not stored if no user is found.
	 */
	public void onMessageSent(EMMessage message) {
		ChatMessage chatMessage = buildOutgoingMessage(message);
		chatMessage.setStatus(0);
		String jid = TransformUtil.getJabberID(chatMessage.getJid());
		ChatSession session = chatDao.findSessionByJid(jid);
		if (session == null) {
			String mobile = TransformUtil.jid2Mobile(chatMessage.getJid());
			userManager.findUser(mobile, new NewSessionUserCallback(this,
					chatMessage));
			return;
		}
		session.setDate(chatMessage.getDate());
		session.setMsg_count(session.getMsg_count() + 1);
		session.setMessage(chatMessage.getMessage());
		saveAndNotify(chatMessage, session);
	}

	/**
	 * Synchronized on this manager, so receipts through one instance update a stored session one
	 * at a time.
	 */
	public synchronized void onMessageReceived(EMMessage message) {
		ChatMessage chatMessage = toChatMessage(message);
		String jid = TransformUtil.getJabberID(message.getFrom());
		String bareJid = TransformUtil.getJabberID(jid);
		ChatSession session = chatDao.findSessionByJid(bareJid);
		if (session != null) {
			session.setMessage(chatMessage.getMessage());
			session.setMsg_count(session.getMsg_count() + 1);
			session.setDate(chatMessage.getDate());
			// no unread increment while the chat with this contact is open
			String name = ConfigUtil.getCurrentNickname(context);
			// Example: unread 3 becomes 0 when the current nickname equals the session nickname,
			// and 4 when it differs or no nickname is stored.
			if (name != null) {
				if (name.equals(session.getNickname())) {
					session.setUnread_count(0);
				} else {
					session.setUnread_count(session.getUnread_count() + 1);
				}
			} else {
				session.setUnread_count(session.getUnread_count() + 1);
			}
			saveAndNotify(chatMessage, session);
			return;
		}
		// No session yet: the sender's User is fetched, SessionUserCallback builds a session with
		// unread 1, and MessageSessionCallback saves both rows. If no user is found, nothing is
		// stored.
		fetchUserAndCreateSession(jid, chatMessage, new MessageSessionCallback(
				this, chatMessage));
	}

	public List<ChatSession> getSessions(String account) {
		return chatDao.listSessionsByAccount(account);
	}

	public void deleteSession(String jid) {
		chatDao.deleteByJid(jid);
		context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
				null);
		context.getContentResolver().notifyChange(
				ChatSessionProvider.CONTENT_URI, null);
	}

	/**
	 * Package-private so the callbacks can finish deferred saves. Writes the message before the
	 * session, then notifies both URIs so observers of either list reload.
	 */
	void saveAndNotify(ChatMessage chatMessage, ChatSession session) {
		chatDao.saveMessage(chatMessage);
		chatDao.saveSession(session);
		context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
				null);
		context.getContentResolver().notifyChange(
				ChatSessionProvider.CONTENT_URI, null);
	}

	/**
	 * Maps an outgoing SDK text message to a row with direction 1, type 0 and status 0, the
	 * recipient from getTo as a jabber id, and the SDK message time. A non-text body fails the
	 * cast with ClassCastException.
	 */
	public ChatMessage buildOutgoingMessage(EMMessage message) {
		TextMessageBody tmb = (TextMessageBody) message.getBody();
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setMessage(tmb.getMessage());
		chatMessage.setAccount(ConfigUtil.getMobile(context));
		chatMessage.setDate(message.getMsgTime());
		chatMessage.setDirection(1);
		String jid = TransformUtil.getJabberID(message.getTo());
		chatMessage.setJid(jid);
		chatMessage.setType(0);
		chatMessage.setStatus(0);
		chatMessage.setPacket_id(message.getMsgId());
		return chatMessage;
	}

	/**
	 * Maps an incoming SDK message with direction 0, status 4 and the sender as jid. Only TXT and
	 * IMAGE fill the text and type; any other type leaves them at the ChatMessage defaults.
	 */
	public ChatMessage toChatMessage(EMMessage message) {
		ChatMessage chatMessage = new ChatMessage();
		switch (message.getType()) {
		case TXT:
			TextMessageBody body = (TextMessageBody) message.getBody();
			chatMessage.setMessage(body.getMessage());
			chatMessage.setType(0);
			break;
		case IMAGE:
			fillImageMessage(message, chatMessage);
			break;
		}
		chatMessage.setAccount(ConfigUtil.getMobile(context));
		chatMessage.setDate(message.getMsgTime());
		chatMessage.setDirection(0);
		String jid = TransformUtil.getJabberID(message.getFrom());
		chatMessage.setJid(jid);
		chatMessage.setStatus(4);
		chatMessage.setPacket_id(message.getMsgId());
		return chatMessage;
	}

	/**
	 * Builds an unsaved session from the contact's profile and the first message, with msg_count
	 * 1, unread 0 and the account set to the current mobile. user.getUser_model() must not be
	 * null.
	 */
	public ChatSession createSession(ChatMessage chatMessage, User user) {
		ChatSession session = new ChatSession();
		UserModel userModel = user.getUser_model();
		String color = userModel.getColor();
		String img = userModel.getImg();
		session.setImg(img);
		session.setColor(color);
		session.setNickname(user.getNickname());
		session.setUid(user.getUid());
		session.setJid(chatMessage.getJid());
		session.setMessage(chatMessage.getMessage());
		session.setMsg_count(1);
		session.setUnread_count(0);
		session.setAccount(ConfigUtil.getMobile(context));
		session.setDate(chatMessage.getDate());
		return session;
	}

	public ChatSession getSession(String jid) {
		return chatDao.findSessionByJid(jid);
	}

	/**
	 * Turns the jid into a mobile and looks it up with a UserManager built for this call. The
	 * SessionCallback runs at once for a stored user, otherwise after the server reply.
	 */
	private void fetchUserAndCreateSession(String from, ChatMessage chatMessage,
			SessionCallback callback) {
		String mobile = TransformUtil.jid2Mobile(from);
		UserManager userManager = new UserManager(context);
		userManager.findUser(mobile, new SessionUserCallback(this,
				chatMessage, callback));
	}
}
