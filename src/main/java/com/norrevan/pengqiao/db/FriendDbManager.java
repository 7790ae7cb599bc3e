/*
 * Stores Friend and NewFriend rows in the xUtils database whose name ConfigUtil gives for the
 * context. The constructor opens that database and creates both tables if they are absent. Every
 * method catches DbException, prints it and carries on, so callers get no error signal. Friends
 * are replaced as a whole list, while new friends are saved one at a time, keyed by guest_id.
 */
package com.norrevan.pengqiao.db;

import android.content.Context;

import com.norrevan.pengqiao.domain.json.friend.Friend;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class FriendDbManager {

    Context context;
    DbUtils dbUtils;

    DaoConfig daoConfig;

    public FriendDbManager(Context context) {
        daoConfig=new DaoConfig(context);
        daoConfig.setDbName(ConfigUtil.getDbName(context));
        dbUtils = DbUtils.create(daoConfig);
        // Transactions are enabled for xUtils operations on this database.
        dbUtils.configAllowTransaction(true);
        this.context = context;
        try {
            dbUtils.createTableIfNotExist(Friend.class);
            dbUtils.createTableIfNotExist(NewFriend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public List<NewFriend> findAllNewFriends() {
        // If a DbException occurs, the empty list made here is returned instead.
        List<NewFriend> friends = new ArrayList<NewFriend>();
        try {
            friends = dbUtils.findAll(NewFriend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return friends;
    }

    public void saveNewFriend(NewFriend friend) {
        try {
            // Any stored row with the same guest_id is deleted before saving, so this path keeps
            // one NewFriend per guest_id, holding the newest data.
            NewFriend newFriend = dbUtils.findFirst(Selector.from(
                    NewFriend.class).where("guest_id", "=",
                    friend.getGuest_id()));
            if (newFriend != null) {
                dbUtils.delete(newFriend);
            }
            dbUtils.saveOrUpdate(friend);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveFriends(List<Friend> friends) {
        try {
            // The whole Friend table is cleared first, so the list passed in becomes the full
            // stored set; a failed clear is only printed, and the save still runs.
            deleteAllFriends();
            dbUtils.saveOrUpdateAll(friends);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<Friend> findAllFriends() {
        List<Friend> friends = new ArrayList<Friend>();
        try {
            friends = dbUtils.findAll(Friend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return friends;
    }

    public void deleteAllNewFriends() {
        try {
            dbUtils.deleteAll(NewFriend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllFriends() {
        try {
            dbUtils.deleteAll(Friend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
