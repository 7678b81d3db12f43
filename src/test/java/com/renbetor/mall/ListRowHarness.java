/*
 * Gives list rows a real RecyclerView to live in for tests. The constructor builds an
 * AppCompatActivity through Screens.setUp, so it closes with the test's other screens, and sets a
 * RecyclerView with a vertical LinearLayoutManager and one MultiTypeAdapter as its content. show
 * registers a binder for a type, replaces the items, then measures and lays the list out at 1080
 * by 8000 pixels so that rows exist. row then fetches a laid-out row's holder by position.
 */
package com.renbetor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Lays list rows out in a real RecyclerView with a MultiTypeAdapter, as the screens do, so that
 * the rows see their adapter and positions.
 */
public final class ListRowHarness {
    public final AppCompatActivity activity;
    private final RecyclerView list;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public ListRowHarness() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setUp creates the activity, since AppCompat views read it when
        // they are built.
        controller.get().setTheme(R.style.AppTheme);
        activity = Screens.setUp(controller).get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    public <T> ListRowHarness show(Class<? extends T> type, ItemViewBinder<T, ?> binder, List<?> items) {
        adapter.register(type, binder);
        // setItems replaces the whole list on each call, so positions count from the new items.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        // Rows below the 8000-pixel height are not laid out, so row returns null for them.
        list.layout(0, 0, 1080, 8000);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <VH extends RecyclerView.ViewHolder> VH row(int position) {
        // The cast is unchecked: the caller names the holder type, and a wrong one fails only
        // where the holder is used.
        return (VH) list.findViewHolderForAdapterPosition(position);
    }

    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
