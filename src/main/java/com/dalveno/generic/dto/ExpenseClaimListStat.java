package com.dalveno.generic.dto;

/**
 * The totals the server sends with a page of expense claims.
 */
public class ExpenseClaimListStat {
}
