/*
 * Exercises SuggestionActivity's feedback form: the photo grid with its add cell, picking from the
 * album through a simulated system picker, the length counter, submission stored by the stub
 * server, rejection of empty text, and the three-photo limit with delete. pickFromAlbum and photo
 * are package-visible statics so that other screens' tests can pick photos the same way.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest extends ShopTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as the settings row opens it. */
    private static SuggestionActivity open() {
        // launch is called with a bare Activity, and the intent it starts is used to open the
        // screen, so the test goes through the screen's own launch path.
        Activity settings = Screens.open(Activity.class);
        SuggestionActivity.launch(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Screens.open(SuggestionActivity.class, intent);
    }

    static File photo(String name, String content) throws Exception {
        // Each photo is a temporary file whose bytes are the given text, so an upload can later be
        // compared with it byte for byte.
        File file = File.createTempFile("photo-" + name, ".jpg");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    /** Taps the grid's cell at a position, chooses the album and picks the files in the system picker. */
    static void pickFromAlbum(Activity activity, androidx.recyclerview.widget.RecyclerView grid, int cell, File... files) {
        // Tapping a grid cell opens a CommonPopup; its list is measured and laid out so that row
        // 0, the album choice, has a view to tap.
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        idle();
        CommonPopup popup = (CommonPopup) ShadowDialog.getLatestDialog();
        popup.recyclerView.measure(0, 0);
        popup.recyclerView.layout(0, 0, 1000, 1000);
        popup.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The album choice must start an ACTION_GET_CONTENT request for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent answer = new Intent();
        // The first file opens the ClipData and the rest are added as items, so several files come
        // back in one result.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        answer.setClipData(clip);
        // receiveResult delivers the answer to the activity as the system picker's result would
        // be.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, answer);
    }

    @Test
    public void sendsFeedbackWithAPhotoThatTheServerKeeps() throws Exception {
        loginAs("13800000001");
        SuggestionActivity activity = open();
        pickFromAlbum(activity, activity.rvList, 0, photo("crack", "photo of the cracked case"));
        // The picked photo is handled asynchronously, so the test waits until selectedMedia holds
        // it.
        waitUntil(() -> activity.selectedMedia.size() == 1);
        // One photo plus the add cell gives two grid items.
        assertEquals(2, activity.adapter.getItemCount());

        activity.etContent.setText("收到的手机壳有裂痕");
        // The counter shows the text's length out of a 200-character limit; the text has 9
        // characters.
        assertEquals("9/200", activity.tvNum.getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
        // The stub server keeps feedback in a list under the user's record.
        JsonObject feedback = server.store.user(1).getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("收到的手机壳有裂痕", feedback.get("description").getAsString());
        JsonArray imgs = feedback.getAsJsonArray("imgs");
        assertEquals(1, imgs.size());
        // The stored image URL is downloaded and must match the picked file's bytes exactly.
        try (InputStream in = new URL(imgs.get(0).getAsString()).openStream()) {
            assertArrayEquals("photo of the cracked case".getBytes("UTF-8"), in.readAllBytes());
        }
    }

    @Test
    public void emptyFeedbackGetsTheHintAndIsNotSent() throws Exception {
        loginAs("13800000001");
        SuggestionActivity activity = open();
        // Text made only of spaces counts as empty.
        activity.etContent.setText("   ");
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("意见反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The rejected feedback never reaches the server, so the user's record has no feedback
        // key.
        assertFalse(server.store.user(1).has("feedback"));
    }

    @Test
    public void takesAtMostThreePhotosAndADeleteBringsTheAddCellBack() throws Exception {
        loginAs("13800000001");
        SuggestionActivity activity = open();
        pickFromAlbum(activity, activity.rvList, 0, photo("a", "a"), photo("b", "b"), photo("c", "c"));
        waitUntil(() -> activity.selectedMedia.size() == 3);
        // Three photos and no add cell.
        assertEquals(3, activity.fileBeans.size());
        // The add cell is the entry whose url is "tag"; at the limit of three photos it is left
        // out.
        assertFalse(activity.fileBeans.stream().anyMatch(f -> "tag".equals(f.getUrl())));

        // Idling lets the grid bind its rows before the delete icon on row 1 is tapped.
        idle();
        activity.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img_delete).performClick();
        idle();
        // Deleting asks for confirmation, tapped here through the dialog's btn_submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(2, activity.selectedMedia.size());
        assertEquals(3, activity.fileBeans.size());
        // With two photos left, the add cell returns at the end, so fileBeans holds two photos and
        // "tag" at index 2.
        assertEquals("tag", activity.fileBeans.get(2).getUrl());
        // The grid entries stay aligned with selectedMedia: index 1 shows the compressed path of
        // the second remaining photo.
        assertTrue(activity.fileBeans.get(1).getUrl().equals(activity.selectedMedia.get(1).getCompressPath()));
    }
}
