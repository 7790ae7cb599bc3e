// Stands in for the chat SDK's ImageMessageBody; in-process the remote and thumbnail URLs are the local path.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {

    final String localUrl;
    final String remoteUrl;
    final String thumbnailUrl;

    public ImageMessageBody(File file) {
        // The SDK sets only the local path here; its remote and thumbnail URLs come after upload.
        this(file.getAbsolutePath(), file.getAbsolutePath(), file.getAbsolutePath());
    }

    ImageMessageBody(String localUrl, String remoteUrl, String thumbnailUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
