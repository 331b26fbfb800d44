/*
 * Signs in, opens the transaction history from the Me tab and checks its first page of 20 records
 * with the type set to All. It then loads a second page, refreshes back to the first, and filters
 * the list down to the two withdrawals. Last, it taps the pending withdrawal to cancel it and
 * checks that the server balance has grown by its amount.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.TransactionActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 31: the transaction history. */
public class TransactionJobTest extends AppRunner {

    @Test
    public void job31_transactions() {
        click(meTab(signIn()), R.id.ll_transaction);
        TransactionActivity history = next();
        waitFor(() -> history.records.size() == 20);
        assertEquals("All", history.typeText.getText().toString());
        assertTrue(history.outBeans.size() > 1);
        List<String> shown = texts(history);
        assertTrue(shown.containsAll(Arrays.asList("Withdraw to 070111222", "- KHR 1,020", "Balance:KHR 53,500", "Pending")));

        // Pull up for the next page, pull down to start again from the first.
        loadMore(history.refreshLayout, history.recyclerView);
        // The pull-up adds a second page of four records, so 20 + 4 = 24.
        waitFor(() -> history.records.size() == 24);
        // The list is scrolled back to the top before the pull-down, and the refresh keeps only
        // the first page, which brings the count back to 20.
        history.recyclerView.scrollBy(0, -100000);
        pull(history.refreshLayout, 400);
        waitFor(() -> history.records.size() == 20);

        click(history, R.id.type_filter_layout);
        Dialog types = dialogWith(R.id.lv_choose_type);
        RecyclerView list = types.findViewById(R.id.lv_choose_type);
        assertEquals(7, list.getAdapter().getItemCount());
        // Of the seven types, row 2 is the one whose chosen label reads Withdraw.
        click(row(list, 2));
        click(types.findViewById(R.id.btn_choose_type_confirm));
        waitFor(() -> history.records.size() == 2);
        assertEquals("Withdraw", history.typeText.getText().toString());
        shown = texts(history);
        assertTrue(shown.containsAll(Arrays.asList("- KHR 1,020", "Pending", "- KHR 5,100", "Success")));
        assertFalse(shown.contains("Top-up"));

        // The pending withdrawal, tapped, is cancelled: the money goes back to the wallet.
        click(row(history.recyclerView, 1));
        waitFor(() -> "Withdrawal cancelled".equals(dialogText(R.id.tv_toast_message)));
        waitFor(() -> !texts(history).contains("Pending"));
        // 51020 is the signed-in wallet of 50,000 (the Me tab's figure in WalletJobsTest) plus the
        // 1,020 given back by the cancelled withdrawal.
        assertEquals("51020", server.state().userByPhone(PHONE).get("balance").getAsString());
    }
}
