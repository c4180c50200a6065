/*
 * Holds one user's local id, name, password, type, level, server id and server name, plus an
 * in-memory nick choice. Accessors copy values as given. Nothing links id to userServerId, so an
 * object can carry a local id while its server id is still the default 0.
 */
package com.taltator.rbpm.model;

/**
 * One row of user_info_table. The ints are plain ints with no range check; nothing here keeps
 * userServerId above zero.
 */
public final class Setting {
    /** Nick choices UserInfoActivity stores: the user's own profile or the family one. */
    public static final int USER_NICK = 0;
    public static final int FAMILY_NICK = 1;
    /**
     * There is no nick column in user_info_table's CREATE statement, and setNick accepts any int,
     * not only USER_NICK or FAMILY_NICK.
     */
    private int nick;
    private String userName;
    private String password;
    private int userType;
    /**
     * Matches the table's autoincrement id; it reads 0 until setId is called, and SQLite's
     * autoincrement starts at 1, so 0 can mark an object with no id set.
     */
    private int id;
    private int userServerId;
    private String userServerName;
    /**
     * Plain int matching user_level; setUserLevel applies no range.
     */
    private int userLevel;

    public final int getUserLevel() {
        return this.userLevel;
    }

    public final void setUserLevel(int n) {
        this.userLevel = n;
    }

    public final void setUserServerName(String string) {
        this.userServerName = string;
    }

    public final String getUserServerName() {
        return this.userServerName;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final void setUserName(String string) {
        this.userName = string;
    }

    public final int getUserServerId() {
        return this.userServerId;
    }

    public final void setUserServerId(int n) {
        this.userServerId = n;
    }

    public final void setPassword(String string) {
        this.password = string;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserType(int n) {
        this.userType = n;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setNick(int n) {
        this.nick = n;
    }

    public final int getNick() {
        return this.nick;
    }

}
