package app.solrozo;

/**
 * Bindable property and variable ids. The bindings compare these numbers directly.
 */
public class BR {
    public static final int _all = 0;
    public static final int downloadSpeed = 1;
    public static final int downloadVolume = 2;
    public static final int uploadSpeed = 3;
    public static final int uploadedVolume = 4;
    public static final int sessionTime = 5;
    public static final int state = 6;
    public static final int attribute = 7;
}
