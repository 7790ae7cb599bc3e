/*
 * Stores chat sessions and messages in the local SQLite database through xUtils DbUtils, and finds
 * them by jid, packet id or account. The database is named by ConfigUtil.getDbName. The
 * constructor creates both tables when they are absent, so the other methods can query them at
 * once. Every method catches DbException, prints it and goes on with its default: null from a
 * find, or the count summed so far.
 */
package com.norrevan.pengqiao.db;

import android.content.Context;

import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {

	DbUtils.DaoConfig daoConfig;

	DbUtils dbUtils;

	/**
	 * Kept so that queries can read the current account through ConfigUtil.getMobile.
	 */
	Context context;
	
	public ChatDao(Context context) {
		daoConfig = new DbUtils.DaoConfig(context);
		daoConfig.setDbName(ConfigUtil.getDbName(context));
		dbUtils = DbUtils.create(daoConfig) ;
		dbUtils.configAllowTransaction(true);
		this.context = context;
		try {
			// A failure here is only printed, so later calls will meet their own DbException and
			// return their defaults.
			dbUtils.createTableIfNotExist(ChatSession.class);
			dbUtils.createTableIfNotExist(ChatMessage.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获得全部未读数量
	 */
	public int getTotalUnreadCount(){
		int unread_count = 0;
		List<ChatSession> sessions = listSessionsByAccount(ConfigUtil.getMobile(context));
		// Example: sessions with unread counts 2, 0 and 5 give 7. No sessions, or a failed query
		// that yields null, give 0.
		if (sessions != null && !sessions.isEmpty()) {
			for (ChatSession chatSession : sessions) {
				unread_count += chatSession.getUnread_count();
			}
		}
		return unread_count;
	}
	
	/**
	 * 通过jid去找回话
	 */
	public ChatSession findSessionByJid(String jid){
		ChatSession session = null;
		try {
			// jid is unique in the session table and this query does not filter by account. It
			// returns the one matching row, or null when none matches or the query fails.
			session = dbUtils.findFirst(Selector.from(ChatSession.class).where("jid", "=", jid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return session;
	}
	
	
	public void saveMessage(ChatMessage message){
		try {
			dbUtils.saveOrUpdate(message);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存会话
	 */
	public void saveSession(ChatSession session){
		try {
			// jid and uid are unique columns, so a session whose jid or uid is already held by
			// another row cannot be inserted; the DbException is only printed.
			dbUtils.saveOrUpdate(session);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public ChatMessage findMessageByPacketId(String packetId){
		ChatMessage message = null;		
		try {
			// Returns null when no row matches or the query fails.
			message = dbUtils.findFirst(Selector.from(ChatMessage.class).where("packet_id", "=", packetId)
					.and("account", "=", ConfigUtil.getMobile(context)));
		} catch (DbException e) {
			e.printStackTrace();
		}		
		return message;		
	}
	

	
	public  List<ChatSession> listSessionsByAccount (String account){
		List<ChatSession> sessions = null;
		try {
			// The true flag sorts by date descending, so the newest session comes first.
			sessions = dbUtils.findAll(Selector.from(ChatSession.class)
					.where("account", "=", account).orderBy("date", true));
			// When nothing matches, an empty list is returned in place of null. A DbException
			// still leaves the result null.
			if (sessions == null) {
				sessions = new ArrayList<ChatSession>();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}		
		return sessions;			
	}
	
	public void deleteByJid (String jid){
	
		try {
			// Removes the session and every message with this jid, for all accounts. The two
			// deletes are separate calls, so if the second one fails the messages stay while the
			// session is already gone.
			dbUtils.delete(ChatSession.class, WhereBuilder.b("jid", "=", jid));
			dbUtils.delete(ChatMessage.class, WhereBuilder.b("jid", "=", jid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
