/*
 * Named group of ImageItems; count starts at 0 and is set apart from imageList.
 */
package com.norrevan.pengqiao.domain.image;

import java.util.List;

public class ImageBucket {


    public int count = 0;

    public String bucketName;

    public List<ImageItem> imageList;
}
