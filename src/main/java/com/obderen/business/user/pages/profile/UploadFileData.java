/*
 * Holds the file url returned by the image upload, read back through getFileUrl.
 */
package com.obderen.business.user.pages.profile;

public class UploadFileData {

    public String url;

    public String getFileUrl(){
        return url;
    }
}
