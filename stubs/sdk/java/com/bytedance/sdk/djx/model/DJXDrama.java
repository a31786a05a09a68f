// Stand-in for the short-drama SDK (no registry serves it): one drama of its catalogue.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 finished, 1 still updating. */
    public int status;
    public int total;
    public int index;
    /** The drama's category. */
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public long createTime;
    public long actionTime;
    public int freeSet;
    public int lockSet;
}
