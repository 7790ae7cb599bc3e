/*
 * Describes one user as a flat record: public fields with matching getters and setters that read
 * and write them with no checks or conversion. The xUtils annotations map the class to the "user"
 * table and the annotated fields to same-named columns, with mobile and uid each required and
 * unique. It also implements Serializable, so every field value it holds must itself be
 * serializable for a whole User to be written out.
 */
package com.norrevan.pengqiao.domain.bean.user;

import com.norrevan.pengqiao.base.BaseEntity;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;
import java.util.List;

@Table(name = "user")
public class User extends BaseEntity implements Serializable {

    public int age;
    public String birthday;

    public String come_from;

    public String descript;
    @Column(column = "distance")
    public double distance;
    @Column(column = "happen_no")
    public String happen_no;

    /**
     * The list, the array and the nested objects below are stored by reference; the setters and
     * getters neither copy nor wrap them.
     */
    public List<String> hobbys;
    public double[] last_location;
    @Column(column = "last_login_time")
    public String last_login_time;
    /**
     * Required and unique in the table: a second row with the same mobile, or a row without one,
     * breaks the column constraint on insert.
     */
    @Column(column = "mobile")
    @NotNull
    @Unique
    public String mobile;
    @Column(column = "nickname")
     public String nickname;
    public List<String> often_place;
    @Column(column = "relation")
    public int relation;
    @Column(column = "sex")
    public String sex;

    public String status;
    public List<Tag> tags;
    /**
     * Same constraints as mobile; together they allow one row per uid and one per mobile.
     */
    @Column(column = "uid")
    @NotNull
    @Unique
    public String uid;
    public UserModel user_model;
    public String work;

    /**
     * Leaves every field at its Java default: 0 for age, distance and relation, null for every
     * reference.
     */
    public User() {

    }


    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCome_from() {
        return come_from;
    }

    public String getDescript() {
        return descript;
    }

    public double getDistance() {
        return distance;
    }

    public String getHappen_no() {
        return happen_no;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it appear in this User.
     */
    public List<String> getHobbys() {
        return hobbys;
    }

    public double[] getLast_location() {
        return last_location;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRelation() {
        return relation;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getUid() {
        return uid;
    }

    public UserModel getUser_model() {
        return user_model;
    }

    public String getWork() {
        return work;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHappen_no(String happen_no) {
        this.happen_no = happen_no;
    }

    public void setHobbys(List<String> hobbys) {
        this.hobbys = hobbys;
    }

    /**
     * Keeps the caller's array, so later writes to it also change this User's location.
     */
    public void setLast_location(double[] last_location) {
        this.last_location = last_location;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_model(UserModel user_model) {
        this.user_model = user_model;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
