/*
 * Holds one folder's display name, bucket id and its videos. The list is kept by reference, so
 * MainActivity1 builds the album first and then fills it through getPathlist.
 */
package velnetra.hdvideoplayer.Model1;

import java.util.ArrayList;

/**
 * One folder of videos, as the folder list shows it.
 */
public class AlbumDetail1 {

    private final String foldername1;
    private final String bucket_id;
    private final ArrayList<Video_Data1> pathlist;
    /**
     * Stays 0 until setIsLastOpen sets it; nothing here reads it.
     */
    private int isLastOpen;

    public AlbumDetail1(String foldername1, String bucket_id, ArrayList<Video_Data1> pathlist) {
        this.foldername1 = foldername1;
        this.bucket_id = bucket_id;
        this.pathlist = pathlist;
    }

    public String getFoldername1() {
        return foldername1;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public ArrayList<Video_Data1> getPathlist() {
        return pathlist;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }
}
