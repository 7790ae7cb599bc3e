/*
 * Binds each row of a message cursor to one of four layouts, chosen from its direction and type
 * columns. It fills in the time, the sender's name and avatar, and then either smiley text, a
 * remote thumbnail, or a local image with a status line. Outgoing rows take the sender from the
 * current user. Incoming rows take it from a session or a cached user, and each is loaded once and
 * then kept in a field. An outgoing image in status 5 is handed to EMChatManager with a
 * SendMessageCallback that carries this adapter, the row's holder and the SDK message.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.lidroid.xutils.BitmapUtils;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ChatActivity;
import com.norrevan.pengqiao.data.ChatManager;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.SmileUtils;
import com.norrevan.pengqiao.utils.TransformUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 聊天消息列表adapter: rows of the message table, four row types (in/out × text/image).
 * Outgoing images stored with status 5 are sent from here, once per message id.
 */
public class ChatAdapter extends CursorAdapter {

	/**
	 * Type ids come from direction * 2, plus 1 when the message type is 1. Direction 1 with type 1
	 * gives 3 (OUT_IMAGE), and direction 0 with type 0 gives 0 (IN_TEXT).
	 */
	private static final int IN_TEXT = 0;
	private static final int IN_IMAGE = 1;
	private static final int OUT_TEXT = 2;
	private static final int OUT_IMAGE = 3;

	final ChatActivity activity;
	/**
	 * Package-private so that SendFailedRunnable can store the failed status through it.
	 */
	final ChatManager messageDao;
	/**
	 * May be null when passed to the constructor. loadPeer then fills it from the store on the
	 * first incoming row and never replaces it.
	 */
	private ChatSession session;
	/**
	 * Looked up only while session is null and kept once found, so every incoming row shows this
	 * one peer.
	 */
	private User peer;
	/**
	 * The current user, loaded on the first outgoing row and looked up again on later rows while
	 * it stays null.
	 */
	private User me;
	private EMConversation conversation;
	private UserManager userManager;
	private ColorUtils colorUtils;
	private ChoiceImageUtil imageUtil;
	private BitmapUtils bitmapUtils;
	/**
	 * Packet ids already sent from bindView. Set.add returns false on a repeat, so rebinding a
	 * recycled status-5 row never starts a second send.
	 */
	private Set<String> sentImageIds = new HashSet<String>();

	public ChatAdapter(ChatActivity activity, Cursor c, ChatSession session, EMConversation conversation) {
		super(activity, c, 0);
		this.activity = activity;
		this.session = session;
		this.conversation = conversation;
		messageDao = new ChatManager(activity);
		userManager = new UserManager(activity);
		colorUtils = new ColorUtils();
		imageUtil = new ChoiceImageUtil(activity);
		bitmapUtils = new BitmapUtils(activity);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of ids getItemViewType can return, because the list keeps one
		// recycle pool per type.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		Cursor c = (Cursor) getItem(position);
		int direction = c.getInt(c.getColumnIndex("direction"));
		int type = c.getInt(c.getColumnIndex("type"));
		// Any type other than 1 counts as text. Direction is expected to be 0 or 1, so the id
		// stays within 0..3.
		return direction * 2 + (type == 1 ? 1 : 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view;
		BaseMessageHolder holder;
		switch (getItemViewType(cursor.getPosition())) {
		case IN_IMAGE:
			view = inflater.inflate(R.layout.item_chat_image_in, parent, false);
			ThumbMessageHolder thumb = new ThumbMessageHolder();
			thumb.thumbnail = (ImageView) view.findViewById(R.id.chat_image);
			holder = thumb;
			break;
		case OUT_TEXT:
			view = inflater.inflate(R.layout.item_chat_text_out, parent, false);
			StatusMessageHolder status = new StatusMessageHolder();
			status.statusView = (TextView) view.findViewById(R.id.chat_status);
			holder = status;
			break;
		case OUT_IMAGE:
			view = inflater.inflate(R.layout.item_chat_image_out, parent, false);
			ImageMessageHolder image = new ImageMessageHolder();
			image.statusView = (TextView) view.findViewById(R.id.chat_status);
			image.image = (ImageView) view.findViewById(R.id.chat_image);
			holder = image;
			break;
		default:
			view = inflater.inflate(R.layout.item_chat_text_in, parent, false);
			holder = new BaseMessageHolder();
			break;
		}
		// All four layouts must contain these ids, because bindView uses them for every type.
		holder.bubble = (RelativeLayout) view.findViewById(R.id.chat_bubble);
		holder.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
		holder.nameView = (TextView) view.findViewById(R.id.chat_name);
		holder.timeView = (TextView) view.findViewById(R.id.chat_time);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ChatMessage msg = toChatMessage(cursor);
		BaseMessageHolder holder = (BaseMessageHolder) view.getTag();
		holder.timeView.setText(TransformUtil.messageTimeForamt(msg.getDate()));
		if (msg.getDirection() == 1) {
			if (me == null) {
				me = userManager.getCurrentUser();
			}
			if (me != null) {
				holder.nameView.setText(me.getNickname());
				if (me.getUser_model() != null) {
					showAvatar(holder, me.getUser_model().color, me.getUser_model().img);
				}
			}
		} else {
			// Runs before the session check, so a null session can be filled from the store for
			// this very row.
			loadPeer(msg.getJid());
			if (session != null) {
				holder.nameView.setText(session.getNickname());
				showAvatar(holder, session.getColor(), session.getImg());
			} else if (peer != null) {
				holder.nameView.setText(peer.getNickname());
				if (peer.getUser_model() != null) {
					showAvatar(holder, peer.getUser_model().color, peer.getUser_model().img);
				}
			}
		}
		switch (getItemViewType(cursor.getPosition())) {
		case IN_IMAGE:
			ThumbMessageHolder thumb = (ThumbMessageHolder) holder;
			// Cleared first, so a recycled view does not show the previous row's picture while
			// BitmapUtils loads this one.
			thumb.thumbnail.setImageDrawable(null);
			bitmapUtils.display(thumb.thumbnail, msg.getThund());
			// A new listener on each bind ties the tap to this row's message, not to whatever the
			// recycled view showed before.
			thumb.thumbnail.setOnClickListener(new OriginImageClickListener(this, msg));
			break;
		case OUT_TEXT:
			((TextView) holder.bubble.findViewById(R.id.chat_text)).setText(SmileUtils.getSmiledText(context, msg.getMessage()));
			((StatusMessageHolder) holder).statusView.setText(statusText(msg));
			break;
		case OUT_IMAGE:
			ImageMessageHolder image = (ImageMessageHolder) holder;
			image.image.setImageDrawable(null);
			bitmapUtils.display(image.image, msg.getLocal_path());
			image.image.setOnClickListener(new LocalImageClickListener(this, msg));
			image.statusView.setText(statusText(msg));
			// Status 5 shows the upload percent. The send starts only on the first bind of this
			// packet id, and only if the conversation still holds that message.
			if (msg.getStatus() == 5 && sentImageIds.add(msg.getPacket_id())) {
				EMMessage m = conversation.getMessage(msg.getPacket_id());
				if (m != null) {
					EMChatManager.getInstance().sendMessage(m, new SendMessageCallback(this, image, m));
				}
			}
			break;
		default:
			((TextView) holder.bubble.findViewById(R.id.chat_text)).setText(SmileUtils.getSmiledText(context, msg.getMessage()));
			break;
		}
	}

	/**
	 * The peer is taken from the session given to the constructor, else from the stored session,
	 * else from the user cache (a server search fills the cache for a later bind).
	 */
	private void loadPeer(String jid) {
		if (session == null) {
			session = messageDao.getSession(jid);
		}
		if (session == null && peer == null) {
			// jid2Mobile turns the jid into the mobile number used as the lookup key. A null
			// result leaves peer null, so the lookup repeats on later binds.
			peer = userManager.findUser(TransformUtil.jid2Mobile(jid), null);
		}
	}

	private void showAvatar(BaseMessageHolder holder, String color, String img) {
		holder.avatar.setBackgroundColor(colorUtils.getColor(color));
		holder.avatar.setImageDrawable(imageUtil.getImage(img));
	}

	private String statusText(ChatMessage msg) {
		// Codes 0 to 3 map to fixed labels, and 5 shows the percent, e.g. a percent of 42 gives
		// "42%". Code 4, and any other code, leaves the status blank.
		switch (msg.getStatus()) {
		case 0:
			return "发送中";
		case 1:
			return "已发送";
		case 2:
			return "已读";
		case 3:
			return "发送失败";
		case 5:
			return msg.getPercent() + "%";
		default:
			return "";
		}
	}

	private ChatMessage toChatMessage(Cursor c) {
		ChatMessage m = new ChatMessage();
		// getColumnIndex gives -1 for a column the cursor lacks, so the query must select every
		// column read here.
		m.setPacket_id(c.getString(c.getColumnIndex("packet_id")));
		m.setJid(c.getString(c.getColumnIndex("jid")));
		m.setDirection(c.getInt(c.getColumnIndex("direction")));
		m.setMessage(c.getString(c.getColumnIndex("message")));
		m.setType(c.getInt(c.getColumnIndex("type")));
		m.setStatus(c.getInt(c.getColumnIndex("status")));
		m.setDate(c.getLong(c.getColumnIndex("date")));
		m.setOrigin(c.getString(c.getColumnIndex("origin")));
		m.setThund(c.getString(c.getColumnIndex("thund")));
		m.setLocal_path(c.getString(c.getColumnIndex("local_path")));
		m.setPercent(c.getInt(c.getColumnIndex("percent")));
		return m;
	}
}
