/* Stand-in for the channel sign-in and billing SDK com.games37.h5gamessdk (not the real library): see README. */
package com.games37.h5gamessdk.model;

/**
 * The channel's logged-in user; null when nobody is logged in.
 */
public class UserInformation {

    private static final UserInformation instance = new UserInformation();

    private User mUser;

    public static UserInformation getInstance() {
        return instance;
    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User user) {
        mUser = user;
    }

    public static class User {

        private final String uid, login_account;

        public User(String uid, String login_account) {
            this.uid = uid;
            this.login_account = login_account;
        }

        public String getUid() {
            return uid;
        }

        public String getLogin_account() {
            return login_account;
        }
    }
}
