package app.resource;

/**
 * Its constant is inlined into callers at compile time, so changing it means recompiling them.
 */
public final class ResourceIds {
    // Raw Android resource ID
    public static final int RESOURCE_ID = 2131297480;
}
