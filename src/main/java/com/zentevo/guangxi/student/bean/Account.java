/*
 * Holds a user's profile. The constructor sets all nine fields in one call and only getters
 * follow, so changing any value means building a new Account. Every field except pushSwitch is a
 * String, birthday included, so no date parsing or checking happens here, and null arguments are
 * stored as given.
 */
package com.zentevo.guangxi.student.bean;

public class Account {
    private String id;
    private String account;
    private String mobile;
    private String nickname;
    private String email;
    private String sex;
    private String birthday;
    private String avatarUrl;
    /**
     * Kept as a plain int rather than a boolean, and this class defines none of its values.
     */
    private int pushSwitch;

    public Account(String id, String account, String mobile, String nickname, String email, String sex,
                   String birthday, String avatarUrl, int pushSwitch) {
        this.id = id;
        this.account = account;
        this.mobile = mobile;
        this.nickname = nickname;
        this.email = email;
        this.sex = sex;
        this.birthday = birthday;
        this.avatarUrl = avatarUrl;
        this.pushSwitch = pushSwitch;
    }

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }
}
