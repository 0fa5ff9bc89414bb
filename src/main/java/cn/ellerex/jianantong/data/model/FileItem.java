/*
 * Describes one selectable file: source path, thumbnail path, description, type, image ID and a
 * selection flag. The fields are public and also exposed through accessors, so direct writes and
 * setters change the same state. The class is Serializable.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class FileItem implements Serializable {
    /**
     * Fixed stream identifier; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = -7188270558443739436L;

    public String sourcePath;

    public String thumbnailPath;   //路径

    public String description;  //描述

    public boolean isSelected = false ;  //选中

    public String fileType;

    public String imageId;

    public FileItem() {
    }

    /**
     * Sets only the source path and type. Thumbnail, description and image ID stay null, and
     * isSelected stays false.
     */
    public FileItem(String sourcePath, String fileType) {
        this.sourcePath = sourcePath;
        this.fileType = fileType;
    }

    /**
     * Sets everything except fileType, which stays null.
     */
    public FileItem(String imageId, String thumbnailPath, String sourcePath, String description, boolean isSelected) {
        this.imageId = imageId;
        this.thumbnailPath = thumbnailPath;
        this.sourcePath = sourcePath;
        this.description = description;
        this.isSelected = isSelected;
    }

    public String getDescription() {
        return description;
    }

    public String getFileType() {
        return fileType;
    }

    public String getImageId() {
        return imageId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Writes the same public isSelected field that callers may also assign directly.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
