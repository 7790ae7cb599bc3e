/*
 * Caches user profiles in the local database and rebuilds them on read. A User row is stored
 * beside one Hobby row per hobby string, its Tag rows and one UserModel row, and all of them are
 * keyed by uid. saveUser first removes all of those rows for the uid and then writes them again.
 * listContacts and findUserByMobile join them back onto the User. saveNearbyUser also records a
 * Nearby marker row for the uid before saving the user.
 */
package com.norrevan.pengqiao.db;

import android.content.Context;

import com.norrevan.pengqiao.domain.bean.Nearby;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.Hobby;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
	private DbUtils.DaoConfig daoConfig;
	private DbUtils dbUtils;


	public UserDao(Context context) {
		daoConfig = new DbUtils.DaoConfig(context);
		daoConfig.setDbName(ConfigUtil.getDbName(context));
		dbUtils = DbUtils.create(daoConfig);
	}

	/**
	 * Deletes only the first Nearby row found for the uid, so saveNearbyUser keeps at most one
	 * marker per uid if it is the only writer.
	 */
	private void deleteNearby(String uid) {
		try {
			Nearby nearby = dbUtils.findFirst(Selector.from(Nearby.class).where(
					"uid", "=", uid));
			if (nearby != null) {
				dbUtils.delete(nearby);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * saveUser calls this before writing, so old hobbies, tags or model rows never mix with new
	 * ones. The related rows are removed even when no User row exists.
	 */
	private void deleteUserData(String uid) {
		User user = findUserByUid(uid);
		if (user != null) {
			try {
				dbUtils.delete(user);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		deleteHobbies(uid);
		deleteTags(uid);
		deleteUserModel(uid);
	}

	private void deleteHobbies(String uid) {
		try {
			List<Hobby> hobbys = dbUtils.findAll(Selector.from(Hobby.class)
					.where("uid", "=", uid));
			if (hobbys != null) {
				dbUtils.deleteAll(hobbys);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Turns the Hobby rows into their strings in row order. Returns null when findAll returns null
	 * or throws.
	 */
	private List<String> findHobbyNames(String uid) {
		List<String> hobbys = null ;
		try {
			List<Hobby> hobbyObjs = dbUtils.findAll(Selector.from(Hobby.class)
					.where("uid", "=", uid));
			if (hobbyObjs != null) {
				hobbys = new ArrayList<String>();
				for (Hobby hobby : hobbyObjs) {
					hobbys.add(hobby.getHobby());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return hobbys;
	}

	/**
	 * findUserModel catches its own errors, so this try only covers the delete.
	 */
	private void deleteUserModel(String uid) {
		try {
			UserModel userModel = findUserModel(uid);
			if (userModel != null) {
				dbUtils.delete(userModel);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private UserModel findUserModel(String uid) {
		UserModel userModel = null;
		try {
			userModel = dbUtils.findFirst(Selector.from(UserModel.class).where(
					"uid", "=", uid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userModel;
	}


	private void deleteTags(String uid) {
		try {
			List<Tag> tags = findTagsByUid(uid);
			if (tags != null) {
				dbUtils.deleteAll(tags);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Contacts are User rows whose relation column is "0". Each contact needs three more queries
	 * for its model, hobbies and tags, so N contacts cost 1 + 3N queries. Only a failure in the
	 * first query makes the result null; a failed lookup for one contact just leaves that field
	 * null.
	 */
	public List<User> listContacts (){
		List<User> users = null;
		try {
			users = dbUtils.findAll(Selector.from(User.class).where("relation", "=", "0"));
			if (users != null) {
				for (int i = 0; i < users.size(); i++) {
					User user = users.get(i);
					user.setUser_model(findUserModel(user.uid));
					user.setHobbys(findHobbyNames(user.uid));
					user.setTags(findTagsByUid(user.uid));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			users = null;
		}		
		return users;
	}
	
	/**
	 * Returns null when findAll returns null or throws.
	 */
	public List<Tag> findTagsByUid (String uid){
		List<Tag> tags = null;
		try {
			tags = dbUtils.findAll(Selector.from(Tag.class)
					.where("uid", "=", uid));
		} catch (DbException e) {
			e.printStackTrace();
		}		
		return tags;
	}

	public void saveUser(User user) {
		try {
			// Old related rows are cleared first, so a shorter hobby or tag list leaves no extra
			// rows behind.
			deleteUserData(user.getUid());
			//---准备数据开始---
			List<Hobby> hobbies = new ArrayList<Hobby>();
			// Each hobby string becomes its own Hobby row that carries the user's uid. A null or
			// empty list saves no hobbies.
			if (user.hobbys != null && !user.hobbys.isEmpty()) {
				for (String hbb : user.hobbys) {
					Hobby hobby = new Hobby();
					hobby.setUid(user.uid);
					hobby.setHobby(hbb);
					hobbies.add(hobby);
				}
			}
			List<Tag> tags = user.tags;
			UserModel user_model = user.user_model;
			// user_model and tags must not be null, because only DbException is caught. They take
			// the user's uid so that the lookups by uid find them later.
			user_model.uid = user.uid;
			for (Tag tag : tags) {
				tag.uid = user.uid ;
			}
			//---准备数据完毕---
			//---保存开始---
			dbUtils.saveOrUpdateAll(hobbies);
			dbUtils.saveOrUpdate(user_model);
			dbUtils.saveOrUpdateAll(tags);			
			dbUtils.saveOrUpdate(user);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Performs the same join as listContacts inline. Hobbies become an empty list, never null,
	 * when there are none, and any DbException makes the whole result null.
	 */
	public User findUserByMobile(String mobile) {
		User user = null;
		try {
			user = dbUtils.findFirst(Selector.from(User.class).where(
					"mobile", "=", mobile));
			if (user != null) {
				List<Tag> tags = dbUtils.findAll(Selector.from(Tag.class)
						.where("uid", "=", user.getUid()));
				List<Hobby> hobbys = dbUtils.findAll(Selector.from(Hobby.class)
						.where("uid", "=", user.getUid()));
				UserModel user_model = dbUtils.findFirst(Selector.from(
						UserModel.class).where("uid", "=", user.getUid()));
				List<String> hobbies = new ArrayList<String>();
				if (hobbys != null) {
					for (Hobby hobby : hobbys) {
						hobbies.add(hobby.getHobby());
					}
				}
				user.setTags(tags);
				user.setHobbys(hobbies);
				user.setUser_model(user_model);
			}

		} catch (DbException e) {
			e.printStackTrace();
			user = null;
		}
		return user;
	}

	public void saveNearbyUser(User user) {
		try {
			// Replaces the Nearby marker for this uid and then saves the whole user through
			// saveUser.
			deleteNearby(user.uid);
			Nearby nearby = new Nearby();
			nearby.setUid(user.uid);
			dbUtils.saveOrUpdate(nearby);
			saveUser(user);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the bare User row without hobbies, tags or model. Returns null when it is absent or
	 * the query fails.
	 */
	public User findUserByUid (String uid){
		User user = null ;
		try {
			user = dbUtils.findFirst(Selector.from(User.class).where("uid", "=", uid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user;	
	}

}
