/*
 * Runs a one-to-one chat screen. It reads the peer's jid and nickname from the launching Intent
 * and binds that peer's EMConversation. Stored messages are shown through a CursorLoader over
 * ChatProvider, filtered by the logged-in mobile and that jid. Outgoing text and images are built
 * as EMMessage objects, added to the conversation first and then handed to ChatManager; text also
 * goes through EMChatManager with a send callback. A friend bar, fed by a home-page request,
 * offers an add-friend POST unless the relation is mutual. The emotion and more panels share
 * visibility state, and ConfigUtil tracks the current jid and nickname across the lifecycle.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.ChatAdapter;
import com.norrevan.pengqiao.banner.BannerPagerAdapter;
import com.norrevan.pengqiao.banner.EmotionGridAdapter;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.data.ChatManager;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.db.ChatProvider;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.json.user.UserHomePageInfo;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.ImageUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.SmileUtils;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.ExpandGridView;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Peer id read from the "jid" extra in onCreate; it keys the conversation, the loader query,
	 * the user lookups and the receipt of every outgoing message.
	 */
	String chatJid;
	String chatNickname;
	/**
	 * Own nickname from ConfigUtil, attached as the "nickname" attribute on every message this
	 * screen sends.
	 */
	private String myNickname;
	@ViewInject(R.id.messageList)
	private ListView messageList;
	@ViewInject(R.id.inputEdit)
	EditText inputEdit;
	@ViewInject(R.id.sendButton)
	Button sendButton;
	private ChatAdapter messageAdapter;
	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;
	private InputMethodManager inputMethodManager;
	/**
	 * sessionStore and messageStore are two separate ChatManager instances: this one handles
	 * session lookup and unread clearing, the other handles sending.
	 */
	private ChatManager sessionStore;
	private Handler handler = new Handler();
	// 添加好友
	@ViewInject(R.id.friendRequestBar)
	RelativeLayout friendRequestBar;
	@ViewInject(R.id.addFriendButton)
	private TextView addFriendButton;
	/**
	 * Stays null when no stored session exists for chatJid, and the adapter is then built with
	 * null.
	 */
	ChatSession chatSession;
	private UserManager userStore;

	ChatManager messageStore;

	/**
	 * Bound in onCreate before any UI setup; every send adds its message here before handing it
	 * on.
	 */
	private EMConversation conversation;
	@ViewInject(R.id.emotionPanel)
	private LinearLayout emotionPanel;
	@ViewInject(R.id.emotionPager)
	private ViewPager emotionPager;
	/**
	 * Filled by setupEmotionPager and sliced into pages by createEmotionPage.
	 */
	private List<String> emojiNames;

	@ViewInject(R.id.emotionPanelBar)
	private LinearLayout emotionPanelBar;

	@ViewInject(R.id.morePanel)
	private LinearLayout morePanel;
	
	/**
	 * Relation stays "" unless the response code is 200, so a failed response always shows the
	 * bar; only "both" hides it. With a non-200 code uid also stays "", and the listener is
	 * created with that empty uid.
	 */
	void updateFriendBar(UserHomePageInfo userHomepage){
		// 加好友按钮
		String relation = "";
		String uid = "";
		if (userHomepage.code == HttpURLConnection.HTTP_OK ) {
			relation = userHomepage.data.relation.status;
			uid = userHomepage.data.user.uid;
		}
		if ("both".equals(relation)) {
			friendRequestBar.setVisibility(View.GONE);

		} else {
			friendRequestBar.setVisibility(View.VISIBLE);
			addFriendButton.setOnClickListener(new AddFriendListener(this,uid));
		}
		
	}

	// 加好友
	final void addFriend(String uid) {
		// Sends the session id and target uid as query parameters of a POST; AddFriendCallback
		// handles the reply.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(this));
		params.addQueryStringParameter("uid", uid);
		httpUtils.send(HttpMethod.POST, "https://api.messenger.example/api/friends/ask",params,new AddFriendCallback(this));
	}

	
	
	/**
	 * Requests the peer's home page with guest_id set to uid; ChatHomePageCallback gets a Gson to
	 * parse the reply.
	 */
	void loadFriendPage(String uid) {
		HttpUtils httpUtils = new HttpUtils();
		Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(this));
		params.addQueryStringParameter("guest_id", uid);
		httpUtils.send(HttpMethod.GET, "https://api.messenger.example/api/friends/page", params,
				new ChatHomePageCallback(this, gson));
	}


	private void hideKeyboard() {
		// Skips only when the whole mode equals SOFT_INPUT_STATE_HIDDEN. A focused view is
		// required, because its window token is what the keyboard is hidden from.
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	/**
	 * 设置标题栏上的文字,头像点击名字,点击返回,跳转到好友详情.
	 */
	private void setupTitlebar() {
		// The back button closes through ChatCloseListener, and the right button opens the peer's
		// page through OpenProfileClickListener.
		titlebar.setLeftButton(
				"返回",
				getResources().getDrawable(R.drawable.arrow_back),
				new ChatCloseListener(this));
		titlebar.setTitleText("与" + chatNickname + "聊天");
		ConfigUtil.saveCurrentNickname(ChatActivity.this, chatNickname);
		titlebar.setRightButton("TA的主页", null, new OpenProfileClickListener(this));
	}

	private void setupInput() {
		// The watcher is attached before the pages are built; setupEmotionPager loads emojiNames
		// before it creates any page.
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		setupEmotionPager();
	}

	private void setupEmotionPager() {
		// 数据源
		this.emojiNames = loadEmojiNames();
		// View

		List<View> views = new ArrayList<View>();
		// Three fixed pages. createEmotionPage slices by page number, so the name list must hold
		// at least 40 entries or subList throws.
		View view1 = this.createEmotionPage(1);
		View view2 = this.createEmotionPage(2);
		View view3 = this.createEmotionPage(3);

		views.add(view1);
		views.add(view2);
		views.add(view3);

		// Adapter
		BannerPagerAdapter adapter = new BannerPagerAdapter(views);
		emotionPager.setAdapter(adapter);
	}

	/**
	 * 创建消息加载器，负责渲染chatSession对应的消息
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Runs when onCreate calls initLoader, so the views and stores already exist. When no
		// session is stored, ChatSessionListener is asked for the user; the user is also looked up
		// a second time through ChatUserListener in every case.
		this.chatSession = this.sessionStore.getSession(chatJid);
		if (chatSession == null) {
			userStore.findUser(chatJid, new ChatSessionListener(this));
		}
		userStore.findUser(chatJid,new ChatUserListener(this));	
		if (chatSession != null) {
			ConfigUtil.saveCurrentNickname(this, chatSession.getNickname());
		}
		L.d(chatJid + chatNickname);
		// The adapter starts with a null cursor, and rows arrive in onLoadFinished.
		messageAdapter = new ChatAdapter(this, null, chatSession, conversation);
		messageList.setAdapter(messageAdapter);
		// Selects rows whose account is the logged-in mobile and whose jid is the peer, so history
		// stored under another account on the device is not listed.
		return new CursorLoader(this, ChatProvider.CONTENT_URI, null, "account=? and jid=?",
				new String[] { ConfigUtil.getMobile(this), this.chatJid }, null);
	}

	/**
	 * Page 1 takes names 0 to 19, page 2 names 20 to 39, and page 3 everything from 40 on; any
	 * other number yields only the delete entry. With 55 names, page 3 gets 15 names plus the
	 * delete entry, 16 cells.
	 */
	public View createEmotionPage(int pageNum) {
		// grid
		View gridView = View.inflate(this, R.layout.banner_grid_view, null);
		ExpandGridView gv = (ExpandGridView) gridView.findViewById(R.id.gridview);
		// data
		List<String> subList = new ArrayList<String>();
		if (pageNum == 1) {
			subList.addAll(emojiNames.subList(0, 20));
		} else if (pageNum == 2) {
			subList.addAll(emojiNames.subList(20, 40));

		} else if (pageNum == 3) {
			subList.addAll(emojiNames.subList(40, emojiNames.size()));
		}
		// 此处得到了需要填充到grid里面的数据
		// 添加一个删除按钮
		subList.add("delete_expression");
		// adapter
		EmotionGridAdapter adapter = new EmotionGridAdapter(this, 1, subList);
		gv.setAdapter(adapter);
		// The listener receives this page's adapter along with the activity.
		gv.setOnItemClickListener(new ExpressionClickListener(this, adapter));
		return gridView;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * 加载结束后的回调,把数据交给适配器,并滚动到列表末尾
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swaps in the new cursor, then selects the last row so the newest message is in view.
		this.messageAdapter.changeCursor(data);
		this.messageList.setSelection(messageList.getAdapter().getCount() - 1);
		L.d("数据库的内容发生了改变-现在一共有:" + data.getCount());
	}

	@OnClick(R.id.attachImageButton)
	public void choiceImage(View view) {
		L.d("点击了选择图片");
		// Request code 0 marks a gallery pick; onActivityResult matches on it.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	/**
	 * 输入编辑框的焦点触摸事件，隐藏多余的面板
	 */
	@OnClick(R.id.inputEdit)
	public void editClick(View view) {
		// Tapping the input closes all three panels.
		emotionPanel.setVisibility(View.GONE);
		emotionPanelBar.setVisibility(View.GONE);
		morePanel.setVisibility(View.GONE);
	}

	@OnClick(R.id.emotionButton)
	public void emotionStart(View view) {
		// 向inputManager请求隐藏Keyboard
		hideKeyboard();
		// The bar's visibility serves as the toggle state: if it is visible everything closes,
		// otherwise the emotion panel and bar open and the more panel closes.
		if (emotionPanelBar.getVisibility() == View.VISIBLE) {

			morePanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.GONE);

			emotionPanelBar.setVisibility(View.GONE);
		} else {
			morePanel.setVisibility(View.GONE);
			emotionPanel.setVisibility(View.VISIBLE);

			emotionPanelBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 所有表情的名字
	 */
	public List<String> loadEmojiNames() {
		return SmileUtils.getEmojiNames();
	}

	@OnClick(R.id.moreButton)
	public void more(View view) {
		hideKeyboard();
		// When opening, emotionPanel becomes visible with its bar hidden, next to morePanel.
		// onBackPressed checks only emotionPanel, so it closes this mode too.
		if (morePanel.getVisibility() == View.VISIBLE) {

			emotionPanel.setVisibility(View.GONE);

			emotionPanelBar.setVisibility(View.GONE);

			morePanel.setVisibility(View.GONE);
		} else {
			emotionPanel.setVisibility(View.VISIBLE);
			emotionPanelBar.setVisibility(View.GONE);
			morePanel.setVisibility(View.VISIBLE);

		}
	}

	private static final int REQUEST_CODE_GETPICTURE_FROM_CAMERA = 1;
	/**
	 * Set by takePhoto and read when the camera returns.
	 */
	File photoFile = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 相册
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			// Gallery branch: resolves the picked URI to a file path through the DATA column. A
			// null cursor or a null path ends the method without sending.
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			int colIndex = cursor.getColumnIndex(proj[0]);
			String filePath = cursor.getString(colIndex);
			cursor.close();
			if (filePath == null) {
				return;
			}
			// The compressed bitmap is recycled at the end; the message body and sendImageMessage
			// both use the original file path.
			Bitmap bm = ImageUtil.compressBySize(filePath, 720, 1280);
			EMMessage emMsg = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
			emMsg.setAttribute("nickname", myNickname);
			emMsg.setReceipt(chatJid);
			ImageMessageBody body = new ImageMessageBody(new File(filePath));
			emMsg.addBody(body);
			conversation.addMessage(emMsg);
			messageStore.sendImageMessage(filePath,chatJid,emMsg);
			bm.recycle();
		// 照相
		} else if (requestCode == REQUEST_CODE_GETPICTURE_FROM_CAMERA && resultCode == RESULT_OK && photoFile != null
				&& photoFile.exists()) {
			// Camera branch: EXTRA_OUTPUT had the camera write to photoFile, so the path comes
			// from the field rather than from data, and the file must exist.
			EMMessage emMsg = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            emMsg.setAttribute("nickname", myNickname);
            emMsg.setReceipt(chatJid);
			ImageMessageBody body = new ImageMessageBody(photoFile);
			emMsg.addBody(body);
			conversation.addMessage(emMsg);
			messageStore.sendImageMessage(photoFile.getAbsolutePath(),chatJid,emMsg);
		}
	}

	@Override
	public void onBackPressed() {
		// emotionPanel is visible in both panel modes, so back closes the panels first and leaves
		// the screen only when they are closed.
		if (emotionPanel.getVisibility() == View.VISIBLE) {
			emotionPanel.setVisibility(View.GONE);
			emotionPanelBar.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionStore = new ChatManager(this);
		myNickname = ConfigUtil.getNickname(this);
		
		Intent intent = getIntent();
		chatJid = intent.getStringExtra("jid");
		chatNickname = intent.getStringExtra("nickname");
		ConfigUtil.saveCurrentNickname(this, chatNickname);
		
		// The conversation must be bound before the loader and any send. Unread counts are cleared
		// here in the conversation and again in the local session store further down.
		conversation = EMChatManager.getInstance().getConversation(chatJid);
		conversation.resetUnreadMsgCount();// 聊天窗口需要清零.
		// Keyboard hiding is requested before the layout is set.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 创建的时候隐藏键盘
		hideKeyboard();
		setContentView(R.layout.chat_activity);
		// Injection must follow setContentView and come before setupTitlebar and setupInput, which
		// use the injected views.
		ViewUtils.inject(this);
		userStore = new UserManager(this);
		messageStore = new ChatManager(this);
		ConfigUtil.saveCurrentJid(this, chatJid);
		this.sessionStore.clearUnreadCount(chatJid);// 清空该会话未读数量
		setupTitlebar();
		setupInput();
		// The loader starts last, because onCreateLoader uses messageList, sessionStore and
		// userStore, all set above.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Blanks the current nickname once the screen is destroyed.
		ConfigUtil.saveCurrentNickname(this, "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStop: the current jid is stored while the screen is started and set to
		// null once it stops.
		ConfigUtil.saveCurrentJid(this, chatJid);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ConfigUtil.saveCurrentJid(this, null);
	}

	@OnClick(R.id.sendButton)
	public void send(View view) {
		// Empty input only shows a toast; nothing is built or sent.
		if (TextUtils.isEmpty(inputEdit.getText())) {
			T.showShort(this, "消息不能为空!");
		} else {
			String content = inputEdit.getText().toString();
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.addBody(txtBody);
			// 设置接收人
			message.setReceipt(chatJid);
			// 设置发送人昵称
			message.setAttribute("nickname", myNickname);
			conversation.addMessage(message);
			// Marks the result OK for the caller on every send that gets past the empty check.
			this.setResult(RESULT_OK);
			// messageStore records the message before the SDK send, and MessageSendCallback
			// receives the same message object.
			messageStore.onMessageSent(message);
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this,message));
			inputEdit.setText("");
			}
	}

	@OnClick(R.id.takePhotoButton)
	public void takePhoto(View view) {
		// The current millisecond time gives a unique name in the external storage root;
		// onActivityResult reads the file back through this field.
		photoFile = new File(Environment.getExternalStorageDirectory(), "messenger" + System.currentTimeMillis() + ".jpg");
		Intent aIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		aIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(aIntent, REQUEST_CODE_GETPICTURE_FROM_CAMERA);
	}
}
