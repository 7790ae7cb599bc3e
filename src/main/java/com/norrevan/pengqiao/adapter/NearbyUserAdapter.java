/*
 * Feeds the nearby-people list. Each User gets a row with a nickname, up to three tags, a
 * gender-and-age badge, a coloured avatar, the distance, a description and the last login time. An
 * optional load-more footer can follow as the last row. update swaps the list and the footer flag
 * together, then redraws. getView inflates each row once and keeps a NearbyUserHolder in the tag
 * of user rows. It rebinds every field on each call, while footer rows are inflated but never
 * bound. The footer position has no item, so getItem returns null for it.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.DensityUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NearbyUserAdapter extends BaseAdapter {

	/**
	 * May be null; getCount and getItem treat a null list as empty.
	 */
	private List<User> users;
	private Context context;
	/**
	 * When true, one extra position after the users is counted and drawn as the footer.
	 */
	boolean showFooter;//是否显示尾部‘点击加载更多’
	public NearbyUserAdapter(Context context, List<User> users,boolean footer) {
		this.users = users;
		this.context = context;
		this.showFooter = footer;
	}

	public void update(boolean showFooter, List<User> users){
		this.showFooter = showFooter;
		this.users = users;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// For example, 5 users with the footer on give 6 rows, and the footer sits at position 5.
		int count = users == null ? 0 : users.size();
		//总共count+1
        return showFooter ? count + 1 : count; 
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list, or any position at or past the end of the list (the footer
		// included), gives null.
		if (users == null || users.isEmpty()) {
			return null;
		} else {
			if (position < users.size()) {
				return users.get(position);
			} else {
				return null;
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/* Item类型数目，必须定义，在加载不同 Item 时会用到 */
	  @Override
	  public int getViewTypeCount() {
	    // Covers types 0 to 2. getItemViewType gives 2 for the footer and 1 for every user row,
	    // and views are recycled only within one type.
	    return 3;
	  }

	  // 定义 Item 类型
	  @Override
	  public int getItemViewType(int position) {
		  // 判断类型
		  return showFooter && position == getCount() - 1 ? 2 : 1;
	  }
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyUserHolder h = null;// 附近的人
		// The type is computed once here and drives both inflation and binding.
		int type = this.getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = View.inflate(context, R.layout.load_more, null);//加载更多('点击加载更多')item
				break;
			case 1:
				convertView = View.inflate(context, R.layout.nearby_user_item, null);
				h = new NearbyUserHolder(this);
				h.nicknameView = (TextView) convertView.findViewById(R.id.tv_user_nickname);//昵称
				h.ageView = (TextView) convertView.findViewById(R.id.tv_user_age);//年龄
				h.distanceView = (TextView) convertView.findViewById(R.id.tv_user_distance);//距离
				h.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);//描述
				h.tagContainer = (LinearLayout)convertView.findViewById(R.id.tag_container);//标签容器
				h.loginTimeView = (TextView) convertView.findViewById(R.id.tv_time);//上次登录时间
				h.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);//头像
				h.avatarContainer = (RelativeLayout) convertView.findViewById(R.id.rl_avatar_container);
				convertView.setTag(h);
				break;
			case 2:
				convertView = View.inflate(context, R.layout.load_more_footer, null);
				break;
			default:
				break;
			}
		} else {
			// Footer rows have no holder, so only user rows read the tag.
			if (type == 1) {
				h = (NearbyUserHolder) convertView.getTag();
			} else {
			}

		}
		//设置字体左对齐 
		  Drawable male = context.getResources().getDrawable(R.drawable.male);  
		  // setCompoundDrawables uses the bounds set below as they are, so each icon is drawn at
		  // its natural minimum size.
		  Drawable female = context.getResources().getDrawable(R.drawable.female);  
		  // 这一步必须要做,否则不会显示. 
		  male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());  
		  female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());  
		// 设置显示内容
		if (type == 1) {			//附近的人
			// For type 1 the position is below users.size(), so getItem returns a User here and
			// not null.
			User user = (User) getItem(position);
			
			h.nicknameView.setText(user.nickname);
			List<Tag> tags = user.tags;
			// One LayoutParams object with a 5 dp right margin is shared by every tag view in the
			// row.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = DensityUtil.dip2px(context, 5);
			// Clears any tags left over from the user this recycled row showed before.
			h.tagContainer.removeAllViews();
			for (Tag tag: tags) {
				// At most three tags are shown, and the loop stops at the fourth. For example, a
				// user with 5 tags shows only the first 3.
				if (h.tagContainer.getChildCount() < 3) {
					TextView tv =new TextView(context);
					tv.setLayoutParams(lp);
					tv.setText(tag.name);
					tv.setTextColor(context.getResources().getColor(R.color.tag_text_color));
					tv.setBackgroundResource(R.drawable.non_selected_tag);
					tv.setTextSize(12);
					tv.setIncludeFontPadding(false);
					h.tagContainer.addView(tv);
				} else {
					break;
				}
			}
			// The age badge follows the sex; without user_model the avatar falls back to the default
			// colour and no image, so a recycled row keeps nothing of the user it last showed.
			String gender =user.sex;
			// Only "男" gets the male style; any other sex value, including null, is styled as
			// female.
			if ("男".equals(gender)) {
				h.ageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.male_nearby_backgroud));
				h.ageView.setCompoundDrawables(male, null, null,null);  
				h.ageView.setTextColor(context.getResources().getColor(R.color.male_age));
				h.ageView.setText(""+user.age);
			} else {
				h.ageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.female_nearby_backgroud));
				h.ageView.setCompoundDrawables(female, null, null,null);  
				h.ageView.setTextColor(context.getResources().getColor(R.color.female_age));
				h.ageView.setText(""+user.age);
			}
			if (user.user_model != null) {
				//user_model
				ColorUtils colorUtils = new ColorUtils();
				String img = user.user_model.img;
				int background = 0;
				Drawable imgDrawable;
				// The colour key is upper-cased and the image name lower-cased before lookup, so
				// both must be non-null whenever user_model is set.
				background = colorUtils.getColor(user.user_model.color.toUpperCase());
				ChoiceImageUtil imageUtil = new ChoiceImageUtil(context);
				imgDrawable = imageUtil.getImage(img.toLowerCase());

				// mutate() gives each row its own copy of the shared shape before it is coloured.
				GradientDrawable myGrad = (GradientDrawable) h.avatarContainer.getBackground().mutate();//头像圆角背景
				myGrad.setColor(background);
				h.avatarContainer.setBackgroundDrawable(myGrad);
				h.avatar.setImageDrawable(imgDrawable);
			} else {
				((GradientDrawable) h.avatarContainer.getBackground().mutate()).setColor(new ColorUtils().getColor(null));
				h.avatar.setImageDrawable(null);
			}
			
			//保留小数点后2位
			DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
			// Rounds to two decimals with a point in any locale, then parsing drops trailing zeros.
			// For example, 3.456 gives "3.46公里", 2.0 gives "2.0公里", and 0.5 formats as ".50"
			// and shows "0.5公里".
			double distance =Double.parseDouble(df.format(user.distance));
			h.distanceView.setText(String.valueOf(distance)+ "公里");
			// A recycled row may have hidden the description, so it is made visible again before
			// its text is set.
			if (user.descript == null) {
				h.descriptionView.setVisibility(View.GONE);
			} else {
				h.descriptionView.setVisibility(View.VISIBLE);
				h.descriptionView.setText(user.descript);
			}
			// A null login time clears the recycled row's previous text.
			if (user.last_login_time != null) {
				h.loginTimeView.setText(user.last_login_time);
			} else {
				h.loginTimeView.setText("");
			}
		}else {//加载更多

		}
		return convertView;
	}
}
