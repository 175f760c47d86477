package happy.http;

/**
 * The answer to one request made with ApiClient, delivered on the main thread. onSuccess gets the
 * body of every answer the server gave; a request that got no answer calls onNetworkError first,
 * and every failed request calls onFailure(String), which by default calls onFailure().
 */
public class JsonResponseHandler {
    public void onSuccess(String response) {
    }

    public void onFailure() {
    }

    public void onFailure(String error) {
        onFailure();
    }

    public void onNetworkError() {
    }
}
