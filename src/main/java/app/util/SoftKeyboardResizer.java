/*
 * Resizes an Activity's content view so it stays above the soft keyboard. The constructor takes
 * the first child of the android.R.id.content frame and adds a global layout listener to it. The
 * first layout records the view's natural height, and each later layout compares the visible
 * window height with the root view height to decide whether the keyboard is showing.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

	public View contentView;
	public int usableHeightPrev;
	public FrameLayout.LayoutParams contentParams;
	public int statusBarOffset;
	public boolean pendingLayout = true;
	public int originalHeight;

	/**
	 * No reference is kept here: the layout listener holds the new instance, and the view's
	 * observer holds the listener.
	 */
	public static void attachTo(Activity activity) {
		new SoftKeyboardResizer(activity);
	}

	public SoftKeyboardResizer(Activity activity) {
		ViewTreeObserver viewTreeObserver;

		FrameLayout content = (FrameLayout) activity
				.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		viewTreeObserver = contentView.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (pendingLayout) {
							originalHeight = contentView.getHeight();
							pendingLayout = false;
						}
						adjustContentHeight();
					}
				});
		contentParams = (FrameLayout.LayoutParams) contentView
				.getLayoutParams();
	}

	private void adjustContentHeight() {

		int usableHeightNow = computeVisibleHeight();
		// usableHeightPrev starts at 0, so the first pass resizes whenever the visible height is
		// non-zero.
		if (usableHeightNow != usableHeightPrev) {
			int usableHeightSansKeyboard = contentView.getRootView()
					.getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// The threshold is a quarter of the root height. With a 2000 px root and 1200 px
			// visible, the 800 px gap exceeds 500, so the height becomes 1200 plus statusBarOffset
			// on KITKAT or later.
			if (heightDifference > (usableHeightSansKeyboard / 4)) {
				// keyboard probably just became visible
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					contentParams.height = usableHeightSansKeyboard
							- heightDifference + statusBarOffset;
				} else {
					contentParams.height = usableHeightSansKeyboard
							- heightDifference;
				}
			} else {
				// keyboard probably just became hidden
				contentParams.height = originalHeight;
			}
			contentView.requestLayout();
			usableHeightPrev = usableHeightNow;
		}
	}

	private int computeVisibleHeight() {
		Rect rect = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);
		return rect.bottom - rect.top;
	}
}
