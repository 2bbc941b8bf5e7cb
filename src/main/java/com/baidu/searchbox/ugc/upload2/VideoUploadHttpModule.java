package com.baidu.searchbox.ugc.upload2;

/**
 * Asks the upload server for the temporary credentials of one video upload. The server cannot be
 * had here, so every request answers as if it were unreachable: an error code and no credentials.
 */
public class VideoUploadHttpModule {
    /** The credential server could not be reached. */
    public static final int ERROR_SERVER_UNREACHABLE = -5;

    public UploadCredentials credentials;

    /** Where the cover and the video will be found once uploaded. */
    public static class UploadCredentials {
        public String imgUrl;
        public String mediaUrl;
    }

    /**
     * Returns 0 when credentials for the given cover and video were granted, else an error code.
     */
    public int requestStsCredentials(String imageFilePath, String videoFilePath) {
        credentials = null;
        return ERROR_SERVER_UNREACHABLE;
    }

    public UploadCredentials getCredentials() {
        return credentials;
    }
}
