/*
 * Holds one shared constant: the endpoint URL used for photo uploads.
 */
package cn.callerio.school;

public interface IConstants {

    String UPLOAD_PHOTO_URL = "https://app.upload-service.example/v6/Upload/upload_photo.json ";
}
