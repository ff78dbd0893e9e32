package com.game.usdk.model;

import android.content.Context;

/**
 * The channel's user, sent with the common request fields to have its token verified.
 */
public class GameUPlatformUser extends GameUBaseParams {

    /**
     * These public fields join the inherited common fields. The whole object is the body of the
     * login request.
     */
    public String puid, ptoken, puname, pdata;

    public GameUPlatformUser(Context context) {
        super(context);
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setPtoken(String ptoken) {
        this.ptoken = ptoken;
    }

    public void setPuname(String puname) {
        this.puname = puname;
    }

    public String getPuname() {
        return puname;
    }

    public void setPdata(String pdata) {
        this.pdata = pdata;
    }
}
