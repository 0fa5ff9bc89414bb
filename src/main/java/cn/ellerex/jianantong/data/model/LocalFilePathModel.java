/*
 * Describes a local file by name, path, last-modified date, type and a flag, all as strings with
 * plain accessors.
 */
package cn.ellerex.jianantong.data.model;

public class LocalFilePathModel {
    private String FileFlag;
    /**
     * The date is stored as text in whatever form the caller gives; nothing here parses or formats
     * it.
     */
    private String FileLastModifiedDate;
    private String FileName;
    private String FilePath;
    private String FileType;

    public LocalFilePathModel() {
    }

    /**
     * Argument order is name, path, date, type, flag, which differs from the field declaration
     * order. All five are Strings, so a swapped pair compiles and lands in the wrong fields.
     */
    public LocalFilePathModel(String fileName, String filePath, String fileLastModifiedDate, String fileType, String fileFlag) {
        FileName = fileName;
        FilePath = filePath;
        FileLastModifiedDate = fileLastModifiedDate;
        FileType = fileType;
        FileFlag = fileFlag;
    }

    public String getFileFlag() {
        return FileFlag;
    }

    public String getFileLastModifiedDate() {
        return FileLastModifiedDate;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileFlag(String fileFlag) {
        FileFlag = fileFlag;
    }

    public void setFileLastModifiedDate(String fileLastModifiedDate) {
        FileLastModifiedDate = fileLastModifiedDate;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
