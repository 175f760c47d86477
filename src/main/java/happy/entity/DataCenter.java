package happy.entity;

/**
 * Holds the details of the logged-in user for the whole process.
 */
public class DataCenter {
    private static final DataCenter instance = new DataCenter();
    private UserDetailBean curLoginUser;

    public static DataCenter getInstance() {
        return instance;
    }

    public UserDetailBean getCurLoginUser() {
        return curLoginUser;
    }

    public void setCurLoginUser(UserDetailBean curLoginUser) {
        this.curLoginUser = curLoginUser;
    }
}
