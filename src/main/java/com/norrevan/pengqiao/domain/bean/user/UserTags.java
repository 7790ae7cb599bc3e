/*
 * Two tag lists, person_tags and body_tags, that start null, plus the UserTagInfo fixed at
 * construction.
 */
package com.norrevan.pengqiao.domain.bean.user;

import com.norrevan.pengqiao.domain.json.user.Tag;

import java.util.List;

public class UserTags {

    public List<Tag> person_tags;
    public List<Tag> body_tags;

    final  UserTagInfo userTagInfo;

    public UserTags(UserTagInfo userTagInfo) {
        this.userTagInfo = userTagInfo;
    }


}
