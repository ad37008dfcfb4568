/*
 * Fans each log call out to every LogTree in the volatile trees array, through one anonymous root
 * tree that the static log method delegates to; with the initial empty array, nothing is written.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
  private static final LogTree[] EMPTY_TREES = {};

  private static final List<LogTree> FOREST = new ArrayList<>();

  static volatile LogTree[] trees = EMPTY_TREES;

  // Forwards each message to all registered trees.
  private static final LogTree ROOT_TREE = new LogTree() {
    @Override
    public void log(String format, Object... args) {
      // Reads the volatile field once, so the loop walks a single array even if trees is replaced
      // during the call.
      LogTree[] logTrees = trees;

      for (LogTree tree : logTrees) {
        tree.log(format, args);
      }
    }
  };

  public static void log(String format, Object... args) {
    ROOT_TREE.log(format, args);
  }

  public static abstract class LogTree {
    private final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    abstract public void log(String format, Object... args);
  }
}
