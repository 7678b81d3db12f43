package app.listener;

/**
 * A tap on a list row, given by its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
