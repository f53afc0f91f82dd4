// Stands in for the file entity of the LAN peer-to-peer transfer library that the send and
// receive screens run on: a file offered, sent or received, with its progress.
package com.guo.duoduo.p2pmanager.p2pentity;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public class P2PFileInfo {
    public String name;
    public String path;
    public long size;
    public int type;
    public int percent;

    private String sizeDesc;
    private String nameDesc;
    private Drawable drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return path;
    }

    public void setFilePath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getFileType() {
        return type;
    }

    public void setFileType(int type) {
        this.type = type;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public void setNameDesc(String nameDesc) {
        this.nameDesc = nameDesc;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Equal when name, path and size are. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof P2PFileInfo)) {
            return false;
        }
        P2PFileInfo other = (P2PFileInfo) o;
        return size == other.size && Objects.equals(name, other.name) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path, size);
    }
}
