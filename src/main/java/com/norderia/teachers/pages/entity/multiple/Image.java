/*
 * A picture in an image list, held as a path, a content Uri and a file name, or a placeholder
 * entry whose type is TYPE_CAMERA. It is Parcelable so lists can pass through Intents, and
 * equality compares type, path and uri but not name.
 */
package com.norderia.teachers.pages.entity.multiple;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 图片：本地路径、Uri 和文件名；TYPE_CAMERA 为上传列表里的"拍照/添加"占位
 */
public class Image implements Parcelable {
    /**
     * Placeholders are built with Image(TYPE_CAMERA); images from the three-argument constructor
     * keep type 0.
     */
    public static final int TYPE_CAMERA = 1;

    public int type;
    public String path;
    public Uri uri;
    public String name;

    public Image(int type) {
        this.type = type;
    }

    /**
     * path may be null, as CameraUtil passes on Android 10 and above, where only the Uri is known.
     */
    public Image(String path, Uri uri, String name) {
        this.path = path;
        this.uri = uri;
        this.name = name;
    }

    protected Image(Parcel in) {
        type = in.readInt();
        path = in.readString();
        // Same order as writeToParcel: int type, path, Uri, then name.
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    /**
     * 经Intent传回的图片是新对象，按内容比较才能与列表中的图片匹配
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) return false;
        Image image = (Image) o;
        return type == image.type && Objects.equals(path, image.path) && Objects.equals(uri, image.uri);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal images share a hash.
        return Objects.hash(type, path, uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
