/*
 * Shows one RecyclerView row per video folder, with the folder name and its video count, and lets
 * the user either open a folder or select several folders. A tap outside multi-select mode marks
 * the row as last opened and starts VideoListActivity11 with that folder's path list. A long
 * press, or a tap while in multi-select mode, goes through toggleSelection and selectView. These
 * keep mSelectedItemsIds and multi_select_flag in step and redraw every row. Every selection
 * change ends with a call to MainActivity1.BottomMenuHandlar so the activity can update its bottom
 * menu.
 */
package velnetra.hdvideoplayer.Ui.Adapters1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velnetra.hdvideoplayer.Extra1.preferences1;
import velnetra.hdvideoplayer.Model1.AlbumDetail1;
import velnetra.hdvideoplayer.R;
import velnetra.hdvideoplayer.Ui.Activityes1.MainActivity1;
import velnetra.hdvideoplayer.Ui.Activityes1.VideoListActivity11;
import velnetra.hdvideoplayer.Utils1.Utils1;

import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AlbumAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Until AddAll runs this is the caller's own list from the main constructor, so changes made
     * to that list show after a notify.
     */
    ArrayList<AlbumDetail1> data1 = new ArrayList<>();
    Context mContext;
    MainActivity1 activity1;
    /**
     * True only while at least one row is selected, because selectView sets it from the selection
     * count; a plain tap opens a folder only when it is false.
     */
    public boolean multi_select_flag = false;
    private Utils1 utils1;
    /**
     * Position of the row marked as last opened. It starts at 0, so the first tap clears the flag
     * on row 0 before marking its own row.
     */
    int oldLastOpen=0;
    /**
     * Holds true for each selected position; deselected positions are deleted rather than stored
     * as false.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private InterstitialAd mInterstitialAdMob;

    public AlbumAdapter1(MainActivity1 activity, Context context, ArrayList<AlbumDetail1> list) {
        this.data1 =list;
        this.mContext = context;
        this.activity1=activity;
        utils1 = new Utils1(context);
        mSelectedItemsIds = new SparseBooleanArray();

    }

    /**
     * Sets only the context: data1 keeps its empty list, and activity1, utils1 and the selection
     * array stay null, so the selection and binding methods need the other constructor.
     */
    public AlbumAdapter1(Activity context) {
        this.mContext=context;
    }


    /**
     * A new list replaces the one held until now, so the caller's list from the constructor,
     * which may be the one passed here, is left as it is. The selection is reset because its
     * positions refer to the old data.
     */
    public void AddAll(ArrayList<AlbumDetail1> data) {
        data1 =new ArrayList<>();
        mSelectedItemsIds = new SparseBooleanArray();

        data1.addAll(data);
        Log.e("TAG", "AddAll: "+data.size() +" >>> "+data1.size() );
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // With a null root the row's own layout attributes are not applied, and the RecyclerView's
        // layout manager supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {

        final ViewHolder holder = (ViewHolder) holderView;
        try {
            // A folder name of "0" is shown as "Internal Memory". Any exception in this block,
            // such as from a null name or path list, is swallowed and leaves the texts from the
            // previous bind.
            if (data1.get(position).getFoldername1().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
            } else {
                holder.folder_name.setText(data1.get(position).getFoldername1());
            }
            holder.No_of_video.setText(data1.get(position).getPathlist().size() + " Video");

            if (preferences1.getSettings(mContext, "last_played").equals("1")) {
                if (preferences1.getSettings(mContext, "last_bucket").equals(data1.get(position).getFoldername1())) {

                }
            }

        } catch (Exception e) {

        }

        // change background color of the selected items in list view
        Boolean checked = mSelectedItemsIds.get(position);
        // SparseBooleanArray.get returns false for a missing key, so checked is never null here.
        // Selected rows get the highlight drawable and every other row is set back to white, which
        // also clears a highlight left on a recycled view.
        if (checked != null) {
            if (checked) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);

            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // Both listeners capture the position from this bind and are replaced on every bind.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multi_select_flag) {
                    toggleSelection(position);
                } else {


                    multi_select_flag = false;
                    Log.e("TAG", "onClick:-- "+position +" >>> "+ oldLastOpen);
                    // Moves the last-opened marker from the previous row to this one; oldLastOpen
                    // then points at this row for the next tap.
                    data1.get(oldLastOpen).setIsLastOpen(0);
                    data1.get(position).setIsLastOpen(1);
                    oldLastOpen = position;

                    // The folder's path list, its position as a string and its bucket id go to
                    // VideoListActivity11. The static MainActivity1.fb_main1_show is set before
                    // the activity starts.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FilesList", data1.get(position).getPathlist());
                    bundle.putString("group_pos",String.valueOf(position));
                    bundle.putString("bucket_id", data1.get(position).getBucket_id());
                    MainActivity1.fb_main1_show = true;

                    Intent intent = new Intent(mContext, VideoListActivity11.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }

        });

        holder.rootview.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                // A long press works even outside multi-select mode; selecting the first row
                // switches that mode on through selectView.
                toggleSelection(position);
                return true;
            }
        });
    }

    /**
     * Drops every selection by swapping in a fresh array, redraws all rows, then updates the
     * activity's bottom menu; activity1 must be set.
     */
    public void removeSelection() {
        multi_select_flag = false;
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        activity1.BottomMenuHandlar(mContext);

    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Stores true or deletes the key, redraws all rows, then leaves multi_select_flag equal to
     * whether any row is still selected. For example, turning off the only selected row gives a
     * count of 0 and a false flag. The activity is told last so it sees the new state.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
        if (!multi_select_flag)
            multi_select_flag = true;



        if (getSelectedCount() <= 0)
            multi_select_flag = false;

        activity1.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // A missing key reads as false, so an unselected row is toggled to true.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array. removeSelection and AddAll replace it, so a reference taken earlier
     * keeps the old selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    /**
     * Picks the largest unit whose value is strictly above 1. For example 1536 gives 1.5 KB, while
     * exactly 1024 gives "1024.0 B". The separator follows the default locale.
     */
    public String humanReadableByteCount(long bytes) {
        final int unit = 1024;
        double kilobytes = (double) bytes / unit;
        double megabytes = kilobytes / unit;
        double gigabytes = megabytes / unit;
        double terabytes = gigabytes / unit;

        DecimalFormat df = new DecimalFormat("0.0");
        if (terabytes > 1) {
            return df.format(terabytes).concat(" TB");
        }
        if (gigabytes > 1) {
            return df.format(gigabytes).concat(" GB");
        }
        if (megabytes > 1) {
            return df.format(megabytes).concat(" MB");
        }
        if (kilobytes > 1) {
            return df.format(kilobytes).concat(" KB");
        }
        return df.format(bytes).concat(" B");

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView folder_name, No_of_video;
        RelativeLayout selection_bg;
        FrameLayout rootview;


        public ViewHolder(View node) {
            super(node);
            rootview = node.findViewById(R.id.rootview);
            selection_bg = node.findViewById(R.id.selection_bg);

            folder_name = node.findViewById(R.id.folder_name);
            No_of_video = node.findViewById(R.id.no_video);
        }
    }
}
