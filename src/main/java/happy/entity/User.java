package happy.entity;

import java.io.Serializable;

/**
 * An account: its login name and password, and the user id the server gave it.
 */
public class User implements Serializable {
    public String login_account;
    public String password;
    private String id;

    public void SetID(String id) {
        this.id = id;
    }

    public String GetID() {
        return id;
    }

    public void SetUserName(String userName) {
        login_account = userName;
    }

    public String GetUserName() {
        return login_account;
    }

    public void SetPassword(String password) {
        this.password = password;
    }
}
