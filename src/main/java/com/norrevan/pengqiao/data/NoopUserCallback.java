/*
 * A UserCallback that ignores the user, for lookups run only to fill the local user cache.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.user.User;

class NoopUserCallback implements UserCallback{

	final ChatManager chatManager;
	
	NoopUserCallback(ChatManager chatManager){
		this.chatManager = chatManager;
	}
	
	@Override
	public void onUserLoaded(User user) {
		
	}

}
