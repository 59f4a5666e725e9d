/*
 * Binds a list of videos from one folder as rows, each showing a thumbnail, duration, name,
 * resolution, date, optional size and path, and handles opening a video or selecting several.
 * Preferences decide whether the thumbnail is loaded, how the name's extension is shown and
 * whether the size appears. The duration comes from a MediaPlayer created and released on each
 * bind. A tap outside multi-select mode hands the whole list and the tapped position to
 * VideoListActivity11.startAct. A long press, or a tap in multi-select mode, changes
 * mSelectedItemsIds through selectView, which keeps multi_select_flag equal to "any row selected"
 * and then calls the activity's BottomMenuHandlar.
 */
package velnetra.hdvideoplayer.Ui.Adapters1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velnetra.hdvideoplayer.Extra1.preferences1;
import velnetra.hdvideoplayer.Model1.Video_Data1;
import velnetra.hdvideoplayer.R;
import velnetra.hdvideoplayer.Ui.Activityes1.MainActivity1;
import velnetra.hdvideoplayer.Ui.Activityes1.VideoListActivity11;
import velnetra.hdvideoplayer.Utils1.Utils1;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FilesGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    /**
     * onCreateViewHolder builds a holder only for this type, so every item's getViewType must
     * return 1; any other type gets a null holder.
     */
    public final int VIEW_TYPE_ITEM = 1;
    private final Context mContext;
    /**
     * The caller's own list, not a copy, so addAll only needs to notify after the caller changes
     * it.
     */
    private final ArrayList<Video_Data1> filesData;
    private final Utils1 utils1;
    int group_pos = 0;
    public boolean multi_select_flag = false;
    VideoListActivity11 activity;
    /**
     * Set only when the context passed in is a MainActivity1, otherwise null.
     */
    private MainActivity1 mainActivity1;
    private SparseBooleanArray mSelectedItemsIds;
    private int lastPosition;
    private int currentPosition;

    public FilesGridAdapter1(VideoListActivity11 activity, Context context, ArrayList<Video_Data1> list, int group_pos) {
        this.mContext = context;
        this.filesData = list;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: " + this.filesData.size());
        if (context instanceof MainActivity1) {
            mainActivity1 = (MainActivity1) context;
        }
        utils1 = new Utils1(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // Ids come from getItemId, which returns the position itself.
        setHasStableIds(true);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater li = LayoutInflater.from(parent.getContext());

        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {

            case VIEW_TYPE_ITEM:
                return new DataViewHolder(li.inflate(R.layout.row_video_item1, parent, false));
        }
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {

            case VIEW_TYPE_ITEM:


                Video_Data1 actData = this.filesData.get(position);


                final DataViewHolder cmpnHolder = ((DataViewHolder) holder);

                if (preferences1.getThumbnail(mContext, "thumbnail") == 0) {
                    try {
                        // The thumbnail is loaded only when the thumbnail preference is 0;
                        // otherwise the view keeps whatever image it already holds.
                        Glide.with(mContext).load(actData.path).into(cmpnHolder.thumbnail);

                    } catch (Exception e) {

                    }
                }

                cmpnHolder.duration.setVisibility(View.VISIBLE);


                try {
                    // MediaPlayer.create returns null when the file cannot be opened. The
                    // resulting exception is caught and shown as "00:00". This runs on every bind,
                    // so the player is released once it has given the duration.
                    MediaPlayer mediaPlayer = MediaPlayer.create(mContext, Uri.parse(filesData.get(position).path));
                    cmpnHolder.duration.setText(getDuration(mediaPlayer.getDuration()));
                    mediaPlayer.release();
                } catch (Exception e) {
                    cmpnHolder.duration.setText("00:00");
                }


                // Preference value 2 keeps the extension and strips only a leading dot, so
                // ".clip.mp4" shows as "clip.mp4". The regex "." in replaceFirst matches any
                // character, but the title is known to start with a dot here.
                if (preferences1.getFileExtention(mContext, "file_extention") == 2) {

                    String title = filesData.get(position).title;
                    String remove_extension = title;

                    if (title.startsWith(".")) {
                        remove_extension = title.replaceFirst(".", "");//Removes only first occurence of .
                    }

                    cmpnHolder.video_name.setText(remove_extension);

                } else {

                    String title = filesData.get(position).title;
                    String remove_extension = title;
                    // Cuts at the last dot when the first dot is past index 0, so "a.b.mp4"
                    // becomes "a.b". A title starting with a dot, such as ".a.mp4", is shown
                    // whole.
                    if (title.indexOf(".") > 0) {// "-1" is used if there is no char

                        remove_extension = title.substring(0, title.lastIndexOf("."));

                    }
                    cmpnHolder.video_name.setText(remove_extension);
                }


                cmpnHolder.resolution.setVisibility(View.VISIBLE);

                cmpnHolder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);


                cmpnHolder.date.setText(filesData.get(position).date);

                // The size is shown only for the preference value 5, and the size string must
                // parse as a long.
                if (preferences1.getSize(mContext, "size") == 5) {
                    cmpnHolder.size.setVisibility(View.VISIBLE);
                    cmpnHolder.size.setText(humanReadableByteCount(Long.parseLong((filesData.get(position).size))));
                } else {
                    cmpnHolder.size.setVisibility(View.GONE);
                }


                cmpnHolder.date.setText(filesData.get(position).date);


                if (preferences1.getSize(mContext, "size") == 5) {
                    cmpnHolder.size.setVisibility(View.VISIBLE);
                    cmpnHolder.size.setText(humanReadableByteCount(Long.parseLong((filesData.get(position).size))));
                } else {
                    cmpnHolder.size.setVisibility(View.GONE);
                }

                // Matches when the setting stored under this video's bucket name equals its title;
                // both branches set the same text colours.
                if (preferences1.getSettings(mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title)) {

                    cmpnHolder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    cmpnHolder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    cmpnHolder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));


                } else {
                    cmpnHolder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    cmpnHolder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    cmpnHolder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    cmpnHolder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                }

                Log.i("jj", "onBindViewHolder: " + filesData.get(position).folderpath);

                cmpnHolder.location.setText(filesData.get(position).path);



                this.currentPosition=position;


               // The listeners capture this bind-time position. currentPosition itself is
               // overwritten by every later bind, so the log line in onClick reads the last bound
               // row.
               final   int finalPosition=currentPosition;

                cmpnHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.d("TAG", "onClick: "+lastPosition+" >> "+filesData.get(currentPosition).getViewType() );
                        if (multi_select_flag) {
                            toggleSelection(finalPosition);

                        } else {
                            multi_select_flag = false;

                            Bundle bundle = new Bundle();
                            // The whole list goes to the activity in the bundle, together with the
                            // tapped position and the folder index, so the player side can reach
                            // neighbouring videos.
                            bundle.putSerializable("Data", filesData);
                            activity.startAct(finalPosition, group_pos, bundle);
                        }

                    }
                });

                // change background color of the selected items in list view
                Boolean checked = mSelectedItemsIds.get(position);
                // SparseBooleanArray.get returns false for a missing key, so checked is never
                // null. Unselected rows are painted white, which clears highlights on recycled
                // views.
                if (checked != null) {
                    if (checked) {
                        cmpnHolder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);

                    } else {
                        cmpnHolder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }

                this.currentPosition=position;
                cmpnHolder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleSelection(finalPosition);
                        return true;
                    }
                });

                break;

        }
    }



    /**
     * Clears the flag before calling the activity so that BottomMenuHandlar sees no selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);

    }

    /**
     * Stores true or deletes the key, redraws all rows, then sets multi_select_flag to whether the
     * count is above zero. For example, deselecting the last selected row leaves count 0 and the
     * flag false. The activity is told last.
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

        activity.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // A missing key reads as false, so the first toggle of a row selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array. removeSelection replaces it, so a reference held earlier keeps
        // the old entries.
        return mSelectedItemsIds;
    }


    /**
     * Splits milliseconds into parts: 3725000 gives 1 h, 2 min, 5 s, formatted as "1:02:05", and
     * 65000 gives "01:05". A duration of -1 ms gives seconds 0 after integer division and prints
     * "00:00". Only values with (ms / 1000) % 60 equal to -1, such as -1000, take the empty-string
     * branch. Formatting uses the default locale.
     */
    public static String getDuration(int millisec) {
        int seconds = (millisec / 1000) % 60;
        int minutes = (millisec / (1000 * 60)) % 60;
        int hours = millisec / (1000 * 60 * 60);

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0)
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else if (seconds == -1)
            return mFormatter.format("").toString();
        else
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Gives minutes without padding and seconds padded by DigitPad, plus a trailing space: 125000
     * ms gives "2:05 ". Any failure, including a null player from create, yields "0:00".
     */
    private String getVideoLength(String url) {

        try {

            MediaPlayer mMediaPlayer = MediaPlayer.create(mContext, Uri.parse(url));

            int duration = mMediaPlayer.getDuration();

            mMediaPlayer.release();

            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));

        } catch (Exception e) {
            return "0:00";
        }
    }

    /**
     * Pads a single character to two, so 5 becomes "05". Values with two or more characters,
     * including "-5", are returned as they are.
     */
    public String DigitPad(long value) {
        String string = String.valueOf(value);
        if (string.length() < 2)
            string = "0" + string;
        return string;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item itself, so it must match VIEW_TYPE_ITEM for a holder
        // to be created.
        return this.filesData.get(position).getViewType();
    }


    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Only redraws; filesData is the caller's list, so the caller changes it before calling this.
     */
    public void addAll() {
        notifyDataSetChanged();

    }

    /**
     * Chooses the largest unit whose value is strictly above 1. For example 1536 bytes gives "1.5
     * KB", while exactly 1024 gives "1024.0 B".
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

    /**
     * Returns "item" for every position; the argument is not read.
     */
    private String getViewType(int position) {
        String type = "item";
        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView duration;
        private final RelativeLayout selection_bg;
        private final FrameLayout mainlayout;
        RoundedImageView thumbnail;
        ImageView default_image;
        TextView video_name, size, date, location, resolution;


        /**
         * Looks each child view up once, so binding reuses these fields instead of searching the
         * row again.
         */
        public DataViewHolder(View node) {
            super(node);
            duration = node.findViewById(R.id._time);
            selection_bg = node.findViewById(R.id.selection_bg);
            mainlayout = node.findViewById(R.id.mainlayout);
            thumbnail = node.findViewById(R.id.video_img);
            default_image = node.findViewById(R.id.default_img);
            video_name = node.findViewById(R.id.video_name);
            size = node.findViewById(R.id.size);
            date = node.findViewById(R.id.date);
            location = node.findViewById(R.id.location);
            resolution = node.findViewById(R.id.resolution);

        }
    }
}
