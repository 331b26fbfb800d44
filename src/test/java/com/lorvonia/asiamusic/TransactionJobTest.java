package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.WalletSteps.click;
import static com.lorvonia.asiamusic.WalletSteps.drag;
import static com.lorvonia.asiamusic.WalletSteps.login;
import static com.lorvonia.asiamusic.WalletSteps.me;
import static com.lorvonia.asiamusic.WalletSteps.opened;
import static com.lorvonia.asiamusic.WalletSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.TransactionActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 31: the transaction history. */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.startServer();
        WalletSteps.freshProcess();
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void job31_transactions() {
        Activity main = me(login());
        click(main, R.id.ll_transaction);
        TransactionActivity history = opened(main);
        AppRunner.waitFor(() -> history.records.size() == 20);
        assertEquals("All", history.typeText.getText().toString());
        assertTrue(history.outBeans.size() > 1);
        List<String> shown = AppRunner.texts(history);
        assertTrue(shown.containsAll(Arrays.asList("Withdraw to 070111222", "- KHR 1,020", "Balance:KHR 53,500", "Pending")));

        // Pull up for the next page, pull down to start again from the first.
        history.recyclerView.scrollBy(0, 100000);
        drag(history.refreshLayout, -400);
        AppRunner.waitFor(() -> history.records.size() == 24);
        history.recyclerView.scrollBy(0, -100000);
        drag(history.refreshLayout, 400);
        AppRunner.waitFor(() -> history.records.size() == 20);

        click(history, R.id.type_filter_layout);
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_choose_type) != null);
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.lv_choose_type);
        assertEquals(7, list.getAdapter().getItemCount());
        click(row(list, 2));
        click(types.findViewById(R.id.btn_choose_type_confirm));
        AppRunner.waitFor(() -> history.records.size() == 2);
        assertEquals("Withdraw", history.typeText.getText().toString());
        shown = AppRunner.texts(history);
        assertTrue(shown.containsAll(Arrays.asList("- KHR 1,020", "Pending", "- KHR 5,100", "Success")));
        assertFalse(shown.contains("Top-up"));
    }
}
