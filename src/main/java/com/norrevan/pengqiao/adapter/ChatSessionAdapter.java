/*
 * Feeds the chat-session list. Each ChatSession becomes a row with a nickname, a relative send
 * time, the last message, a gender-and-age badge, an unread count and a coloured avatar. getView
 * inflates a row once and stores its holder in the view's tag. When a row is recycled, getView
 * takes the holder back from the tag and rebinds every field from the session at that position.
 * The type from getItemViewType picks both the layout to inflate and the binding branch, so the
 * two switches must stay in step. setSessions swaps the list and tells the list view to redraw.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.DensityUtil;
import com.norrevan.pengqiao.utils.TransformUtil;
import com.norrevan.pengqiao.widget.BadgeView;

import java.util.List;

/**
 * 会话列表adapter
 */
public class ChatSessionAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and to load drawables, colours and sizes from resources.
	 */
	private Context context;
	/**
	 * Backing list. It must be non-null, because getCount and getItem call it directly.
	 */
	private List<ChatSession> sessions;
	private ColorUtils colorUtils;
	private ChoiceImageUtil imageUtil;
	/**
	 * Replaces the list reference rather than its contents, then notifies the list view so it asks
	 * again for the count and the rows.
	 */
	public void setSessions(List<ChatSession> sessions) {
		this.sessions = sessions;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	 /* Item类型数目，必须定义，在加载不同 Item 时会用到 */
	  @Override
	  public int getViewTypeCount() {
	    // Must cover every value getItemViewType can return, because the list view recycles a view
	    // only into rows of the same type.
	    return 3;
	  }

	  // 定义 Item 类型，目前所有会话都是类型0
	  @Override
	  public int getItemViewType(int position) {
			 // 判断类型
		  int type = 0 ;
			// Position 0 and every other position both leave type at 0, so every session gets the
			// chat-session layout.
			switch (position) {
			case 0:
				type = 0;
				break;

			default:
				break;
			}
			return type;
	  }
	/**
	 * 暴露构造函数
	 * @param context
	 * @param sessions 	会话快照列表
	 */
	public ChatSessionAdapter(Context context,List<ChatSession> sessions) {
		this.context = context;
		this.sessions = sessions;
		colorUtils = new ColorUtils();
		imageUtil  = new ChoiceImageUtil(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only one of these two holders is filled, depending on the row type, and the binding
		// switch below uses the matching one.
		ChatSessionHolder h = null;// 用户聊天信息
		SystemNoticeHolder systemnotice = null;//防重复初始化
		if(convertView == null){
			switch (this.getItemViewType(position)) {
			case 0:
				convertView = View.inflate(context, R.layout.chat_session_item, null);
				h = new ChatSessionHolder(this);
				h.nicknameView = (TextView) convertView.findViewById(R.id.tv_user_nickname);//昵称
				h.genderAgeView = (TextView) convertView.findViewById(R.id.tv_user_gender_age);//年龄和性别图标
				h.dateView = (TextView) convertView.findViewById(R.id.tv_time);//发送日期
				h.lastMessageView = (TextView) convertView.findViewById(R.id.tv_last_message);//会话内容
				h.unreadView = (TextView) convertView.findViewById(R.id.tv_unread);//未读消息数
				// A BadgeView is built on the unread view once per inflated row, with a red
				// background colour.
				h.unreadBadge = new BadgeView(context, h.unreadView);// 初始化
				h.unreadBadge.setBadgeBackgroundColor(Color.rgb(240, 94, 75)); // 设置背景颜色
				h.avatarContainer = (RelativeLayout) convertView.findViewById(R.id.rl_avatar_container);
				h.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
				// The tag keeps the holder with the view, so a recycled row skips the findViewById
				// lookups.
				convertView.setTag(h);//防重复初始化
				break;
			case 1:
			case 2:
				convertView = View.inflate(context, R.layout.system_notice_item, null);
				systemnotice = new SystemNoticeHolder(this);
				systemnotice.iconView = (ImageView) convertView.findViewById(R.id.iv_notice_icon);//头像
				systemnotice.contentView = (TextView) convertView.findViewById(R.id.tv_last_message);//内容
				systemnotice.titleView = (TextView) convertView.findViewById(R.id.tv_user_nickname);//标题
				convertView.setTag(systemnotice);//防重复初始化
				break;

			default:
				break;
			}
		} else {
			switch (this.getItemViewType(position)) {
			case 0:
				// A recycled view carries the holder stored for its own type, so this cast matches
				// the row type.
				h = (ChatSessionHolder) convertView.getTag();
				break;
			case 1:
				systemnotice = (SystemNoticeHolder) convertView.getTag();
				break;
			case 2:
				systemnotice = (SystemNoticeHolder) convertView.getTag();
				break;

			default:
				break;
			}
			
		}
		
		ChatSession cs = (ChatSession) getItem(position); 
		
		//性别
		//设置字体左对齐 
		  Drawable male = context.getResources().getDrawable(R.drawable.male);  
		  // Both icons are loaded for every row, but only one is attached to the left of the age
		  // text. setCompoundDrawables draws a drawable with the bounds already set on it.
		  Drawable female = context.getResources().getDrawable(R.drawable.female);  
		  // 这一步必须要做,否则不会显示. 
		  male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());  
		  female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());  
		
		// 设置显示内容
		switch (this.getItemViewType(position)) {
		case 0:
			h.nicknameView.setText(cs.getNickname());
			h.dateView.setText(TransformUtil.timeDelta2String(cs.getDate()));
			h.lastMessageView.setText(cs.getMessage());
			
			//设置性别和年龄
			if ("男".equals(cs.getGender())) {
				// Only the value "男" gets the male style; any other value, including null, falls
				// through to the female style.
				h.genderAgeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.male_nearby_backgroud));
				h.genderAgeView.setCompoundDrawables(male, null, null,null);  
				h.genderAgeView.setTextColor(context.getResources().getColor(R.color.male_age));
				h.genderAgeView.setText(""+cs.getAge());
			} else {
				h.genderAgeView.setCompoundDrawables(female, null, null,null);  
				h.genderAgeView.setTextColor(context.getResources().getColor(R.color.female_age));
				h.genderAgeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.female_nearby_backgroud));
				h.genderAgeView.setText(""+cs.getAge());
			}
			//未读消息数
			if (cs.getUnread_count() == 0) {
				// With zero unread the counter is hidden but keeps its space, so the row layout
				// does not shift.
				h.unreadView.setVisibility(View.INVISIBLE);
			} else if (cs.getUnread_count() < 10) {
				// One to nine unread use a 22 by 22 dp round icon. For example, 7 shows "7" in the
				// round icon, while 12 goes to the wider branch below.
				h.unreadView.setVisibility(View.VISIBLE);
				h.unreadView.setWidth(DensityUtil.dip2px(context, 22));
				h.unreadView.setHeight(DensityUtil.dip2px(context,22));
				h.unreadView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.micro_unread_icon));
				h.unreadView.setText(""+cs.getUnread_count());
			} else {
				// Ten or more needs room for two or more digits, so the badge is 28 dp wide and 20
				// dp high.
				h.unreadView.setVisibility(View.VISIBLE);
				h.unreadView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pochat_unread_bg));
				h.unreadView.setWidth(DensityUtil.dip2px(context, 28));
				h.unreadView.setHeight(DensityUtil.dip2px(context, 20));
				h.unreadView.setText(""+cs.getUnread_count());
			}
			
			//设置用户头像和颜色
			String img = cs.getImg();

			// mutate() detaches this row's background from the shared drawable state, so colouring
			// it does not recolour other rows.
			GradientDrawable myGrad = (GradientDrawable) h.avatarContainer.getBackground().mutate();//头像圆角背景
			// The colour key is upper-cased and the image name lower-cased before lookup, so both
			// must be non-null here.
			myGrad.setColor(colorUtils.getColor(cs.getColor().toUpperCase()));
			h.avatarContainer.setBackgroundDrawable(myGrad);
			h.avatar.setImageDrawable(imageUtil.getImage(img.toLowerCase()));
			break;

		case 1:
			// System-notice rows show a fixed title and text instead of session data.
			systemnotice.titleView.setText("系统通知");
			systemnotice.contentView.setText("iphone免费送,戳开抢走");
			break;
		case 2:
			systemnotice.titleView.setText("打招呼");
			systemnotice.contentView.setText("你爹、你娘等给你打招呼");
			break;

		default:
			break;
		}
		
		return convertView;
	}
}
