/*
 * KEY hashes the class name, so it stays the same from run to run.
 */
package notice;

/**
 * The check for notices the user has not read yet; its answer comes back under KEY.
 */
public class NoticeCheckTask {
    public static final Integer KEY = NoticeCheckTask.class.getName().hashCode();
}
