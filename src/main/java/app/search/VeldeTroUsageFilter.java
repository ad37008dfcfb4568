package app.search;

/**
 * The month whose sample usage is reported.
 */
public class VeldeTroUsageFilter extends SimpleDateQuery {
}
