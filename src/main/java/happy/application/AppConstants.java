package happy.application;

public class AppConstants {
    /** Items per page of a paged list. */
    public static final int PAGE_SIZE = 20;
}
