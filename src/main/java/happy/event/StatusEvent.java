package happy.event;

/**
 * A state change on the default EventBus: which state (id) and how it stands (code).
 */
public class StatusEvent {
    private final int id;
    private int code;

    public StatusEvent(int id) {
        this.id = id;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
