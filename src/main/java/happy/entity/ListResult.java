package happy.entity;

import java.util.List;

/**
 * A server answer that carries a list: its code ("1" is success), its message and the list.
 */
public class ListResult<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
