/*
 * Maps the "black" xUtils table, holding a single private uid field.
 */
package com.norrevan.pengqiao.domain.bean.user;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "black")
public class Black {


    private String uid;





}
