package app.search;

/**
 * The month whose sample stock allocations are listed.
 */
public class VeldeTroAllocationFilter extends SimpleDateQuery {
}
