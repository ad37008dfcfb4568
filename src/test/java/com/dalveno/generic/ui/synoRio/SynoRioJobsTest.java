package com.dalveno.generic.ui.synoRio;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Seen Rx list against the stand-in (seed h.json: 8001 by the team member, 8002 the manager's own). */
@RunWith(RobolectricTestRunner.class)
public class SynoRioJobsTest {

    private static RecyclerView listOf(HomeActivity activity, int rows) {
        TestApp.waitFor(() -> TestApp.current(activity) instanceof SynoRioListFragment
                && ((RecyclerView) TestApp.current(activity).requireView().findViewById(R.id.rv_seen_rx))
                        .getAdapter().getItemCount() == rows);
        return TestApp.current(activity).requireView().findViewById(R.id.rv_seen_rx);
    }

    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_date)).getText() + " / "
                + ((TextView) item.findViewById(R.id.tv_count)).getText();
    }

    @Test
    public void teamListShowsTheTeamMembersSeenRx() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        TestApp.open(activity, R.id.dest_seen_rx_list, args);

        RecyclerView list = listOf(activity, 1);
        assertEquals("2026-12-10 11:00:00 / 3", row(list, 0));
    }
}
