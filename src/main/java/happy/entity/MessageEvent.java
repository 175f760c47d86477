package happy.entity;

/**
 * An event on the default EventBus: the request it answers (actionId), its result code, a
 * message for the user and the data it carries.
 */
public class MessageEvent {
    private int actionId;
    private int code;
    private String message;
    private Object args;

    public MessageEvent() {
    }

    public MessageEvent(int actionId) {
        this.actionId = actionId;
    }

    public MessageEvent(int actionId, int code, String message, Object args) {
        this.actionId = actionId;
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }
}
