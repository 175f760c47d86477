package happy.exception;

/**
 * A request to the server that failed: the HTTP status (-1 when no connection was made) and a
 * message for the user.
 */
public class NetAPIException extends Exception {
    private int statusCode = -1;
    private String errorMSG = "网络错误";

    public NetAPIException() {
    }

    public NetAPIException(int statusCode, String errorMSG) {
        super(errorMSG);
        this.statusCode = statusCode;
        this.errorMSG = errorMSG;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMSG() {
        return errorMSG;
    }
}
