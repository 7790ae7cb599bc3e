/*
 * A serializable record of a guest's relation to a master: the guest's profile in
 * guest_user_model, an if_black flag, and a numeric status with its text.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.domain.json.user.UserModel;

import java.io.Serializable;

/**
 * One entry of black_relations. Its public fields are filled directly, with no derived values.
 */
public class BlackRelation
  implements Serializable
{
  /**
   * A fixed serialVersionUID keeps serialized instances readable across compatible field changes.
   */
  private static final long serialVersionUID = -1441033429041583159L;
  public String guest_id;
  public String guest_mobile;
  public String guest_nickname;
  public UserModel guest_user_model;
  public boolean if_black;
  public String master_id;
  public String master_mobile;
  public String master_nickname;
  public int status;
  public String status_str;
  /**
   * Final and set only by the constructor, so every instance needs a FriendListData when it is
   * built.
   */
  final FriendListData owner;

  public BlackRelation(FriendListData data) {
    owner = data;
  }
}
