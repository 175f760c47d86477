package happy.entity;

/**
 * The room about to be entered: its anchor, its address and which home list it was picked from.
 */
public class AVConfig {
    /** The home list the room was picked from: 0 hot, 1 new, 2 attention, -1 live grid. */
    public static int tab;
    public static int m_nRoomID;
    public static int peerid;
    public static String peerHeadImg;
    public static String NikeName;
    public static long onlineCount;
    public static int baseLevel;
    public static String livehome;
    public static String m_sIP;
    public static int m_nPort;
    public static int Npos;
    public static int VideoType;
    public static String Domain;
    public static String SvIP;
    public static int Videoport;
}
