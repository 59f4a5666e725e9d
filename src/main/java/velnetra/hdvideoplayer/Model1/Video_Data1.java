/*
 * A plain record of one video's media-store values, with every field public and mutable and read
 * directly by the screens and tests; only date1 holds a date as a number.
 */
package velnetra.hdvideoplayer.Model1;

import java.io.Serializable;

/**
 * One video row of the media store. Serializable, as lists of it travel in bundles.
 */
public class Video_Data1 implements Serializable {

    public String path, title, bucket_id, bucket_name, video_thumnail, size, mime_type, date, video_id, folderpath;
    public int duration, width, height, viewType;
    public long date1;

    public int getViewType() {
        return viewType;
    }
}
