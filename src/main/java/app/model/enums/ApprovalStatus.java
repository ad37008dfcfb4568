/*
 * Defines approval states, each carrying a stored name and a display name. Static lookups scan
 * values() linearly and return null when nothing matches. List helpers return names or display
 * names in declaration order. getIsApprovedFromApprovalStatus and findIntegerByValue turn a stored
 * name into a tri-state Boolean or a small integer code instead.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public enum ApprovalStatus {

    ALL("ALL", "All"),
    PENDING("PENDING", "Pending"),
    APPROVED("APPROVED", "Approved"),
    REJECTED("REJECTED", "Rejected"),
    PENDING_AND_APPROVED("PENDING_AND_APPROVED", "Pending and Approved"),
    PENDING_AND_REJECTED("PENDING_AND_REJECTED", "Pending and Rejected"),
    APPROVED_AND_REJECTED("APPROVED_AND_REJECTED", "Approved and Rejected"),
    FORWARDED("FORWARDED", "Forwarded"),
    PENDING_AND_FORWARDED("PENDING_AND_FORWARDED", "Pending and Forwarded"),
    PENDING_AND_FORWARDED_AND_REJECTED("PENDING_AND_FORWARDED_AND_REJECTED", "Pending and Forwarded and Rejected"),
    WAITING_FOR_APPROVAL("WAITING_FOR_APPROVAL", "Waiting for My Approval");

    /**
     * Stored name; for every constant here it equals the Java constant name, so findByName and
     * findByValue accept the same strings.
     */
    private final String mName;
    private final String mDisplayName;

    ApprovalStatus(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    /**
     * APPROVED gives true and REJECTED gives false; PENDING and every other or unknown name give
     * null, so unboxing the result to boolean throws NullPointerException in those cases.
     */
    public static Boolean getIsApprovedFromApprovalStatus(String approvalStatusName) {
        if (StringUtils.isEqual(approvalStatusName, APPROVED.getName())) {
            return true;
        }
        if (StringUtils.isEqual(approvalStatusName, REJECTED.getName())) {
            return false;
        }
        if (StringUtils.isEqual(approvalStatusName, PENDING.getName())) {
            return null;
        }
        return null;
    }

    public static ApprovalStatus findByDisplayName(String str) {
        for (ApprovalStatus status : ApprovalStatus.values()) {
            // A null argument never equals a display name, so the lookup returns null for it
            // instead of throwing.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static ApprovalStatus findByName(String str) {
        for (ApprovalStatus status : ApprovalStatus.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Compares against the enum's own name() rather than mName; the two coincide for every
     * constant, so the result matches findByName.
     */
    public static ApprovalStatus findByValue(String str) {
        for (ApprovalStatus status : ApprovalStatus.values()) {
            if (status.name().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static Integer findIntegerByValue(String str) {
        for (ApprovalStatus status : ApprovalStatus.values()) {
            if (status.name().equals(str)) {
                // Only ALL, PENDING, APPROVED and REJECTED get codes 0 to 3. Any other matched
                // constant, such as FORWARDED, falls out of the switch and ends with the default
                // 0, the same result as an unknown string.
                switch (status) {
                    case ALL:
                        return 0;
                    case PENDING:
                        return 1;
                    case APPROVED:
                        return 2;
                    case REJECTED:
                        return 3;
                }
            }
        }
        return 0;
    }

    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (ApprovalStatus status : ApprovalStatus.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * A null list gives an empty result. Elements are mapped in the caller's order with duplicates
     * kept, and a null element throws NullPointerException.
     */
    public static List<String> getDisplayList(List<ApprovalStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (ApprovalStatus status : set) {
                nameSet.add(status.getDisplayName());
            }
        }
        return nameSet;
    }

    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (ApprovalStatus status : ApprovalStatus.values()) {
            nameSet.add(status.getName());
        }
        return nameSet;
    }

    public static List<String> getNameList(List<ApprovalStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (ApprovalStatus status : set) {
                nameSet.add(status.getName());
            }
        }
        return nameSet;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
