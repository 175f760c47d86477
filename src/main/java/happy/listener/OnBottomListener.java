package happy.listener;

/**
 * Told when a list has been scrolled to its last item.
 */
public interface OnBottomListener {
    void onReachBottom();
}
