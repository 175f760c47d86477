package happy.entity;

/**
 * The server's answer to a user detail request.
 */
public class UserDetailResponseBean {
    private String code;
    private UserDetailBean data;

    public String getCode() {
        return code;
    }

    public UserDetailBean getData() {
        return data;
    }
}
