package app.search;

/**
 * The filter of the DMS order list.
 */
public class CalmeLiaApprovalFilter {
}
