/*
 * Appends views to the container without clearing it, so calling addApprovalViews twice shows
 * every step twice, and redrawing the list needs the container cleared first.
 */
package app.support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.util.StringUtils;

/**
 * Shows the approval steps of a record, one line each: approved or rejected, and the note given.
 */
public class ApprovalListHelper {

    public static void addApprovalViews(Context context, ViewGroup container, List<ApprovalDTO> approvals) {
        if (approvals == null) return;
        for (ApprovalDTO approval : approvals) {
            // Null entries are skipped, and a null list adds nothing at all.
            if (approval == null) continue;
            TextView line = new TextView(context);
            // Only a flag that isTrue accepts shows the approved text; every other value,
            // including null, shows the rejected text.
            String status = context.getString(StringUtils.isTrue(approval.getIsApproved())
                    ? R.string.common_status_approved : R.string.common_status_rejected);
            line.setText(StringUtils.isNotBlank(approval.getNote()) ? status + ": " + approval.getNote() : status);
            container.addView(line);
        }
    }
}
