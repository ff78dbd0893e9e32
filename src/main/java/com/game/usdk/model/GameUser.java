package com.game.usdk.model;

/**
 * The logged-in game user, as the SDK server answered it; all fields are empty before login.
 */
public class GameUser {

    /**
     * Empty strings rather than null, so callers may read them before login.
     */
    private String uid = "";
    private String puid = "";
    private String token = "";
    private String uname = "";

    public GameUser() {
    }

    /**
     * uid, token and uname come from the server's login answer, and puid from the channel user.
     */
    public GameUser(String uid, String puid, String token, String uname) {
        this.uid = uid;
        this.puid = puid;
        this.token = token;
        this.uname = uname;
    }

    public String getUid() {
        return uid;
    }

    public String getPuid() {
        return puid;
    }

    public String getToken() {
        return token;
    }

    public String getUname() {
        return uname;
    }
}
