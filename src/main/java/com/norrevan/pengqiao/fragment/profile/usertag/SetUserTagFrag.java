/*
 * Lets the user pick body and personal tags and saves them. initData reads the user's current tags
 * from the activity's cached profile, then loadTags fetches every tag. handleTagResponse indexes
 * the reply by name, marks the tags the user already holds, drops tags for the other sex and
 * installs the adapter. Save runs submitSelectedTags, which checks the adapter's counts and posts
 * the ids through saveTags; SaveCallback ends the flow.
 */
package com.norrevan.pengqiao.fragment.profile.usertag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.usertag.UserTagSelectAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.user.UserTagInfo;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SetUserTagFrag extends BaseFragment {
	
	private Titlebar titlebar;
	private View.OnClickListener backListener = new CancelClickListener(this);
	private View.OnClickListener saveListener = new SaveClickListener(this);
	ProfileActivity activity;
	
	/**
	 * Tags the user already has, from the cached profile; fillTagMaps sorts them into the two maps
	 * below.
	 */
	private List<Tag> allTags ;
	@ViewInject(R.id.set_affections_list)
	private ListView tagList ;
	@ViewInject(R.id.error_hint)
	private TextView errorView ;
	UserTagSelectAdapter tagAdapter ;
	private List<Tag> selectedTags ;
	/**
	 * Preselected tags keyed by name: a parent of "person" goes to personTagMap, any other parent
	 * to bodyTagMap, and both maps go to the adapter.
	 */
	private Map<String, Tag> bodyTagMap = new HashMap<String, Tag>();
	private Map<String, Tag> personTagMap = new HashMap<String, Tag>();
	/**
	 * Name to Tag for every tag in the server reply, built before the sex filter runs.
	 */
	private Map<String, Tag> allTagMap = new HashMap<String, Tag>();
	
	/**
	 * 遍历所有的Tag，建立Tag名称到对象的索引
	 * @param tagInfo
	 */
	private void indexTags(UserTagInfo tagInfo){
		// If a name is in both lists, the person_tags entry wins because that loop runs second.
		for (Tag tag: tagInfo.data.body_tags){
			allTagMap.put(tag.name, tag);
		}
		for (Tag tag: tagInfo.data.person_tags){
			allTagMap.put(tag.name, tag);
		}
		fillTagMaps();
	}
	
	/**
	 * 将个人已有标签按类别放入对应的索引
	 */
	private void fillTagMaps(){
		// Values come from allTagMap, so the adapter gets the server's instances; a held name
		// missing from the reply maps to null.
		for (Tag tag: allTags) {
			if ("person".equals(tag.parent)) {
				personTagMap.put(tag.name, allTagMap.get(tag.name));
			} else {
				bodyTagMap.put(tag.name, allTagMap.get(tag.name));
			}
		}
	}
	
	/**
	 * 校验当前选择的Tag列表,保存到服务器
	 */
	final void submitSelectedTags(){
		int tagSize = tagAdapter.getMultiSelectedCount() ;
		int bodySize = tagAdapter.getSingleSelectedCount() ;
		// Body is checked first, so when both counts are zero only the body message shows.
		if (bodySize == 0) {
			T.showLong(context, "身材体型不能为空");
			return ;
		} else if (tagSize == 0){
			T.showLong(context, "个人标签不能为空");
			return ;
		}
		selectedTags = tagAdapter.getSelectedTags();
		if (selectedTags == null || selectedTags.isEmpty()){
			T.showLong(context, "没有选择任何标签");
			L.e("没有选择任何标签");
			return ;
		}
		StringBuilder tagIds = new StringBuilder();
		StringBuilder tagNames = new StringBuilder();
		// Tags (3,"a") and (7,"b") give ids "3,7" and names "a,b".
		for (int i=0, l=selectedTags.size(); i < l; i++){
			Tag tag = selectedTags.get(i);
			L.d(tag.tid + ":" + tag.name+":" + tag.parent);
			if (i != 0){
				tagIds.append(",");
				tagNames.append(",");
			}
			tagIds.append(tag.tid);
			tagNames.append(tag.name);
		}
		L.d("已选择的Tag：" + tagIds.toString());
		saveTags(tagIds.toString(), tagNames.toString());
	}
	
	/** 加载服务器的标签 */
	private void loadTags(){
		// When offline, only the error hint shows and no request is sent.
		if (!NetUtil.networkConnected(context)){
			errorView.setVisibility(View.VISIBLE);
		} else {
			errorView.setVisibility(View.INVISIBLE);
			activity.showLoading("正在加载");
			RequestParams reqParams = new RequestParams();
			reqParams.addQueryStringParameter("sessionid", session);
			sendRequest(HttpMethod.GET, "https://api.service.example/api/person/set_tags", reqParams, new LoadCallback(this));
		}
	}
	
	/**
	 * 获取服务器的Taglist，封装好缓存和适配器
	 * @param response
	 */
	void handleTagResponse(ResponseInfo<String> response){
		L.i(response.result);
		// sex must be non-null because it is the receiver of equals below.
		String sex = activity.getPersonalCenter().data.sex;
		selectedTags = new ArrayList<Tag>() ;
		UserTagInfo tagInfo = gson.fromJson(response.result, UserTagInfo.class);
		
		// Indexing must run before the filters below, which remove items from these same lists.
		indexTags(tagInfo);
		Iterator<Tag> it = tagInfo.data.body_tags.iterator();
		while (it.hasNext()) {
			Tag tag = it.next();
			// Keeps only tags whose sex equals the user's; a tag with a null sex is removed.
			if (!sex.equals(tag.sex)){
				it.remove();
			}
		}
		it = tagInfo.data.person_tags.iterator();
		while (it.hasNext()) {
			Tag tag = it.next();
			if (!sex.equals(tag.sex)) {
				it.remove();
			}
		}
		tagAdapter = new UserTagSelectAdapter(context, tagInfo.data, personTagMap, bodyTagMap);
		tagList.setAdapter(tagAdapter);
	}
	
	/**
	 * 保存Tag选择.已选择tag的id和name，使用“,”分隔。<br/>
	 * name保存到本地，id提交到服务器
	 * @param ids 服务器的tID
	 * @param tags 用于下次使用的name的string
	 */
	private void saveTags(String ids, String tags){
		activity.showLoading("正在保存");
		// 提交服务器
		RequestParams reqParams = new RequestParams();
		// This POST takes the session from ConfigUtil, while the GET in loadTags uses the
		// inherited session field.
		reqParams.addBodyParameter("sessionid", ConfigUtil.getSession(context));
		reqParams.addBodyParameter("tags", ids);
		L.d("tags:"+ids);
		// Only ids are posted; the names travel in SaveCallback and are stored only after success.
		sendRequest(HttpMethod.POST, "https://api.service.example/api/person/set_tags", reqParams, new SaveCallback(this, tags));
	}
	
	
	/**
	 * 初始化标题栏
	 */
	private void initTitlebar(){
		titlebar.setTitle("添加个人标签");
		titlebar.setLeftButton("返回", placeholderDrawable, backListener);
		titlebar.setRightButton("保存", null, saveListener);
	}
	
	@Override
	public void initData() {
		// allTags must be set before loadTags, since fillTagMaps reads it when the reply arrives.
		activity = (ProfileActivity) getActivity();
		allTags = activity.getPersonalCenter().data.tags;
		titlebar = activity.getTitlebar();
		initTitlebar();
		loadTags();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.set_user_tag, null);
		ViewUtils.inject(this, view);
		return view;
	}

}
