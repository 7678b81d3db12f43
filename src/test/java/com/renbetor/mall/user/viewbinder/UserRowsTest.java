/*
 * Drives several user-area list binders through ListRowHarness, one test per row family, with
 * beans built from JSON by bean. Each test checks the text, visibility, selected and enabled
 * states a binder sets from its bean and position, and that taps reach the listener with the row
 * position. Timeline rows hide the line above the first dot and the line below the last. Wallet,
 * leaderboard, award, sign-in and choice rows format money and times. The photo-grid test builds
 * four binders through one PhotoGrid factory so the same add-slot rules are checked on each.
 */
package com.renbetor.mall.user.viewbinder;

import static com.renbetor.mall.ListRowHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ExpressBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.SignBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.bean.response.ServiceDetailRes;
import com.renbetor.mall.bean.response.WithdrawRes;
import com.renbetor.mall.friend.viewbinder.FriendSelectPhotoViewBinder;
import com.renbetor.mall.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.JsonUtil;
import me.drakeet.multitype.ItemViewBinder;

@RunWith(RobolectricTestRunner.class)
public class UserRowsTest extends ShopTest {

    /**
     * Takes the class first so each call reads type, then JSON; the JSON passed here uses unquoted
     * keys and single-quoted values.
     */
    private static <T> T bean(Class<T> type, String json) {
        return JsonUtil.fromJson(json, type);
    }

    @Test
    public void timelinesJoinTheirEntriesAndTellEachAfterSaleStep() {
        ListRowHarness express = new ListRowHarness();
        express.show(ExpressBean.class, new UserExpressViewBinder(express.activity), Arrays.asList(
                bean(ExpressBean.class, "{context:'已签收',createTime:'2024-05-06 13:45:00',status:3}"),
                bean(ExpressBean.class, "{context:'派送中',status:1}"),
                bean(ExpressBean.class, "{context:'已揽收',status:1}")));
        // Three rows give the first, a middle and the last position, the cases the timeline lines
        // depend on.
        UserExpressViewBinder.ViewHolder first = express.row(0), middle = express.row(1), last = express.row(2);
        // The first entry has no line above its dot and the last none below; the middle row has
        // both.
        assertEquals(View.INVISIBLE, first.viewLineTop.getVisibility());
        assertEquals(View.VISIBLE, first.viewLine.getVisibility());
        assertEquals(View.VISIBLE, middle.viewLineTop.getVisibility());
        assertEquals(View.VISIBLE, middle.viewLine.getVisibility());
        assertEquals(View.GONE, last.viewLine.getVisibility());
        assertEquals("已签收", first.tvContext.getText().toString());
        // Row 0 (status 3) shows a bitmap dot, while the middle status-1 row shows a drawable of
        // another type.
        assertTrue(first.ivOval.getDrawable() instanceof BitmapDrawable);
        assertFalse(middle.ivOval.getDrawable() instanceof BitmapDrawable);

        ListRowHarness service = new ListRowHarness();
        // In these rows serviceState picks the sentence: state 1 gives the refund-request text,
        // state 3 adds inExpressNo SF1001, and state 5 with type 2 gives the exchange-done text.
        service.show(ServiceDetailRes.class, new UserServiceExpressViewBinder(), Arrays.asList(
                bean(ServiceDetailRes.class, "{serviceState:1,serviceType:3}"),
                bean(ServiceDetailRes.class, "{serviceState:3,serviceType:2,inExpressNo:'SF1001',description:'顺丰'}"),
                bean(ServiceDetailRes.class, "{serviceState:5,serviceType:2}")));
        UserServiceExpressViewBinder.ViewHolder applied = service.row(0), sent = service.row(1), done = service.row(2);
        assertEquals("您的退款申请已提交", applied.tvContext.getText().toString());
        // Only the state-3 row, which has both a waybill number and a description, shows the
        // description line.
        assertEquals(View.GONE, applied.tvDescription.getVisibility());
        assertEquals("您已寄回商品，运单号：SF1001", sent.tvContext.getText().toString());
        assertEquals(View.VISIBLE, sent.tvDescription.getVisibility());
        assertEquals("审核完成，换货成功", done.tvContext.getText().toString());
        // As in the express timeline, the last row hides its lower line.
        assertEquals(View.GONE, done.viewLine.getVisibility());
    }

    @Test
    public void walletRowsSignOnlyIncomeAndShowTheMinute() {
        ListRowHarness h = new ListRowHarness();
        // fundType 1 gives the income label and 4 the payout label, each followed by the
        // description after a dash.
        h.show(WithdrawRes.class, new UserWithdrawViewBinder(h.activity), Arrays.asList(
                bean(WithdrawRes.class, "{fundType:1,businessType:1,description:'红包',changeAmount:'12.50',afterChange:'112.50',createTime:'2024-05-06 13:45:10'}"),
                bean(WithdrawRes.class, "{fundType:4,businessType:2,description:'提现',changeAmount:'-20.00',afterChange:'92.50',createTime:'2024-05-07 08:01:00'}")));
        UserWithdrawViewBinder.ViewHolder income = h.row(0), payout = h.row(1);
        assertEquals("收入-红包", income.tvName.getText().toString());
        // Income gets a '+' in front. The payout's '-20.00' already carries its sign and shows
        // unchanged. Only the payout marks its money view selected.
        assertEquals("+12.50", income.tvMoney.getText().toString());
        assertFalse(income.tvMoney.isSelected());
        // createTime 2024-05-06 13:45:10 becomes 2024.05.06 13:45: dots between the date parts and
        // the seconds dropped.
        assertEquals("2024.05.06 13:45", income.tvTime.getText().toString());
        assertEquals("支出-提现", payout.tvName.getText().toString());
        assertEquals("-20.00", payout.tvMoney.getText().toString());
        assertTrue(payout.tvMoney.isSelected());
        // The balance line shows afterChange, 92.50, after its label.
        assertEquals("当前余额：92.50", payout.tvCurrentMoney.getText().toString());
    }

    @Test
    public void leaderboardListGoesOnFromRankFour() {
        ListRowHarness h = new ListRowHarness();
        // Row 0 is numbered 4 and row 1 is numbered 5, so the shown rank is position plus four.
        h.show(UserInfo.class, new UserLeaderBoardViewBinder(h.activity), Arrays.asList(
                bean(UserInfo.class, "{nickName:'小明',count:12,amount:'88.5'}"),
                bean(UserInfo.class, "{nickName:'小红',count:3,amount:'9'}")));
        UserLeaderBoardViewBinder.ViewHolder fourth = h.row(0), fifth = h.row(1);
        assertEquals("4", fourth.tvNum.getText().toString());
        // count 12 and amount '88.5' are joined as two lines: "12次", then "￥88.5".
        assertEquals("12次\n￥88.5", fourth.tvMoney.getText().toString());
        assertEquals("5", fifth.tvNum.getText().toString());
    }

    @Test
    public void awardRowNamesItsKindAndHandsItsProductToSubmit() {
        ListRowHarness h = new ListRowHarness();
        List<Object> submitted = new ArrayList<>();
        // redpacketType 4 names this row "拼单立返" and type 3 names the first "奖励"; rebateAmount 3.5
        // fills tvOriginalPrice unchanged.
        ProductBean teamRebate = bean(ProductBean.class, "{productName:'茶',redpacketType:4,rebateAmount:'3.5',balanceTime:'2024-05-06 13:45:10'}");
        h.show(ProductBean.class, new UserAwardViewBinder(h.activity, (bean, pos) -> {
            submitted.add(bean);
            submitted.add(pos);
        }), Arrays.asList(bean(ProductBean.class, "{redpacketType:3,balanceTime:'2024-05-01 09:00:00'}"), teamRebate));
        UserAwardViewBinder.ViewHolder row = h.row(1);
        assertEquals("奖励", ((UserAwardViewBinder.ViewHolder) h.row(0)).tvRank.getText().toString());
        assertEquals("拼单立返", row.tvRank.getText().toString());
        assertEquals("3.5", row.tvOriginalPrice.getText().toString());
        // balanceTime loses its seconds and gets dots in the date, after the "获得时间：" label.
        assertEquals("获得时间：2024.05.06 13:45", row.tvTime.getText().toString());
        click(row.btnSubmit);
        assertSame(teamRebate, submitted.get(0));
        // The submit listener gets the bean instance itself and the row position, boxed as Integer
        // 1.
        assertEquals(1, submitted.get(1));
    }

    @Test
    public void signStripLetsOnlyTheOpenDayBeSigned() {
        ListRowHarness h = new ListRowHarness();
        List<Integer> signed = new ArrayList<>();
        h.show(SignBean.class, new UserSignViewBinder(h.activity, signed::add), Arrays.asList(
                bean(SignBean.class, "{rebateAmount:'1.20',isClick:1}"),
                bean(SignBean.class, "{isClick:0}")));
        // isClick 1 marks a day already signed: its amount shows with ￥ and its button is
        // disabled. isClick 0 shows "?" and leaves the button enabled.
        UserSignViewBinder.ViewHolder settled = h.row(0), open = h.row(1);
        assertEquals("￥1.20", settled.tvMoney.getText().toString());
        assertEquals("已签到", settled.tvSign.getText().toString());
        assertFalse(settled.tvSign.isEnabled());
        assertEquals("?", open.tvMoney.getText().toString());
        assertEquals("签到", open.tvSign.getText().toString());
        assertTrue(open.tvSign.isEnabled());
        // Tapping the open day's button passes its position, 1, to signed::add.
        click(open.tvSign);
        assertEquals(Arrays.asList(1), signed);
    }

    @Test
    public void choiceRowsShowTheChoiceAndReportTheTappedRow() {
        // One list collects the taps from all three binders, so the last assert checks them in
        // order: bill row 1, reason row 0, code row 1.
        List<Integer> taps = new ArrayList<>();
        ListRowHarness bill = new ListRowHarness();
        ProductBean fifty = bean(ProductBean.class, "{marketPrice:'50',salePrice:'49.5',select:true}");
        bill.show(ProductBean.class, new UserPhoneBillViewBinder(bill.activity, taps::add),
                Arrays.asList(bean(ProductBean.class, "{marketPrice:'30',salePrice:'29.8'}"), fifty));
        UserPhoneBillViewBinder.ViewHolder chosen = bill.row(1);
        // select:true in the bean marks the sale price selected; the unflagged 30 row stays
        // unselected.
        assertFalse(((UserPhoneBillViewBinder.ViewHolder) bill.row(0)).tvSalePrice.isSelected());
        assertTrue(chosen.tvSalePrice.isSelected());
        // marketPrice '50' shows as ￥50, and salePrice gets the "售价￥" prefix.
        assertEquals("￥50", chosen.tvMarketPrice.getText().toString());
        assertEquals("售价￥49.5", chosen.tvSalePrice.getText().toString());
        click(chosen.itemView);

        ListRowHarness reasons = new ListRowHarness();
        reasons.show(ServiceDetailRes.ReasonBean.class, new UserServiceSelectReasonViewBinder(reasons.activity, taps::add),
                Arrays.asList(bean(ServiceDetailRes.ReasonBean.class, "{reasonName:'不想要了',select:true}")));
        UserServiceSelectReasonViewBinder.ViewHolder reason = reasons.row(0);
        assertTrue(reason.tvSelect.isSelected());
        click(reason.itemView);

        ListRowHarness codes = new ListRowHarness();
        codes.show(PromoteRes.class, new UserPromoteCodeViewBinder(codes.activity, taps::add),
                Arrays.asList(bean(PromoteRes.class, "{keyWord:'A1'}"), bean(PromoteRes.class, "{keyWord:'B2'}")));
        UserPromoteCodeViewBinder.ViewHolder code = codes.row(1);
        // tvNum is position plus one, so row 1 shows "2".
        assertEquals("2", code.tvNum.getText().toString());
        assertEquals("B2", code.tvCode.getText().toString());
        // Here the copy button, not the whole row, reports the tap.
        click(code.btnCopy);

        assertEquals(Arrays.asList(1, 0, 1), taps);
    }

    /**
     * Builds a FileBean through its setter rather than from JSON, with only the url set.
     */
    private static FileBean file(String url) {
        FileBean file = new FileBean();
        file.setUrl(url);
        return file;
    }

    /**
     * Gives the four photo binders one constructor shape: activity, then the tap listener, then
     * the delete listener; each is made with true as its second argument.
     */
    private interface PhotoGrid {
        ItemViewBinder<FileBean, ?> make(Activity activity, OnItemClickListener tap, OnItemClickListener delete);
    }

    /** The photo grids: the "tag" item is the add slot (no delete), taps and deletes report their row. */
    @Test
    public void photoGridsKeepTheAddSlotApartFromPhotos() {
        List<PhotoGrid> grids = Arrays.asList(
                (activity, tap, delete) -> new CommentOrderPhotoViewBinder(activity, true, tap, delete),
                (activity, tap, delete) -> new SuggestionPhotoViewBinder(activity, true, tap, delete),
                (activity, tap, delete) -> new UserServicePhotoViewBinder(activity, true, tap, delete),
                (activity, tap, delete) -> new FriendSelectPhotoViewBinder(activity, true, tap, delete));
        for (PhotoGrid grid : grids) {
            List<String> events = new ArrayList<>();
            ListRowHarness h = new ListRowHarness();
            // Each binder gets a fresh harness and event list, so events from one grid never mix
            // with another's.
            ItemViewBinder<FileBean, ?> binder = grid.make(h.activity, p -> events.add("tap " + p), p -> events.add("delete " + p));
            h.show(FileBean.class, binder, Arrays.asList(file("http://img.example/1.jpg"), file("tag")));
            // The delete icon is found by the shared id R.id.iv_img_delete, so all four row
            // layouts must use it.
            View photoDelete = h.row(0).itemView.findViewById(R.id.iv_img_delete);
            View addSlot = h.row(1).itemView;
            assertEquals(View.VISIBLE, photoDelete.getVisibility());
            assertEquals(View.GONE, addSlot.findViewById(R.id.iv_img_delete).getVisibility());
            click(addSlot);
            click(photoDelete);
            // The add slot at position 1 reports a tap and hides its delete icon; the photo at
            // position 0 reports a delete. The binder's simple class name labels any failure.
            assertEquals(binder.getClass().getSimpleName(), Arrays.asList("tap 1", "delete 0"), events);
        }
    }
}
